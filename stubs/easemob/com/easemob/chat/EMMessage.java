/*
 * Stand-in for the Easemob chat SDK (not served here): one plain text chat message, kept in memory
 * in an EMConversation. A message is either sent by the signed-in user or received by them.
 */
package com.easemob.chat;

import java.util.concurrent.atomic.AtomicLong;

/**
 * This stub carries text only, while the real EMMessage also has image, voice, video, location,
 * file and command types, and its getBody returns the general MessageBody type.
 */
public class EMMessage {

    /** Whether the message was sent by the owner of the conversation or received by them. */
    public enum Direct { SEND, RECEIVE }

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final String msgId;
    private String from;
    private final String to;
    private final TextMessageBody body;
    private final long msgTime;
    private final Direct direct;
    private boolean unread;

    private EMMessage(String msgId, String from, String to, TextMessageBody body, long msgTime,
            Direct direct, boolean unread) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = msgTime;
        this.direct = direct;
        this.unread = unread;
    }

    /**
     * A text message from the signed-in user (at the time of the call) to {@code username}, to be
     * passed to EMChatManager.sendMessage.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(newId(), EMChatManager.getInstance().getCurrentUser(), username,
                new TextMessageBody(content), System.currentTimeMillis(), Direct.SEND, false);
    }

    /**
     * A text message that user {@code from} sent to user {@code to}, as the chat server hands it
     * to EMChatManager.receiveMessage. It starts unread.
     */
    public static EMMessage createReceivedTxtMessage(String from, String to, String content) {
        return new EMMessage(newId(), from, to, new TextMessageBody(content),
                System.currentTimeMillis(), Direct.RECEIVE, true);
    }

    /** The copy of a sent message that lands in the recipient's own conversation. */
    EMMessage toReceivedCopy() {
        return new EMMessage(msgId, from, to, body, msgTime, Direct.RECEIVE, true);
    }

    private static String newId() {
        return "msg-" + NEXT_ID.getAndIncrement();
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public TextMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public synchronized boolean isUnread() {
        return unread;
    }

    public synchronized void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** The user on the other side of this message, i.e. whose conversation it belongs to. */
    String peer() {
        return direct == Direct.SEND ? to : from;
    }
}
