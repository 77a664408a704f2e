/*
 * Stand-in for the Easemob chat SDK (not served here): one chat event handed to EMEventListener.
 * It carries the kind of event and its data (the message for message events).
 */
package com.easemob;

/**
 * Unlike the real SDK, only three event kinds exist here; acknowledgement events are absent.
 */
public class EMNotifierEvent {

    /** The kinds of event the stand-in chat service reports. */
    public enum Event {
        /** A message arrived for the signed-in user; the data is the EMMessage. */
        EventNewMessage,
        /** Messages arrived while the user was signed out; reported at the next login. Data: their count. */
        EventOfflineMessage,
        /** A conversation was added to or removed from the list; the data is the peer's user name. */
        EventConversationListChanged
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
