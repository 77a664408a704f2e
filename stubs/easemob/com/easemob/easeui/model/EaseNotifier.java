/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): counts the new
 * messages that arrived while no chat screen was in the foreground (the real notifier shows a
 * system notification for them); reset clears the count when a chat screen is shown.
 */
package com.easemob.easeui.model;

import com.easemob.chat.EMMessage;

public class EaseNotifier {

    private int notifiedCount;
    private EMMessage lastMessage;

    /** Records a message the user has not seen on screen. */
    public synchronized void onNewMsg(EMMessage message) {
        notifiedCount++;
        lastMessage = message;
    }

    public synchronized void reset() {
        notifiedCount = 0;
        lastMessage = null;
    }

    public synchronized int getNotifiedCount() {
        return notifiedCount;
    }

    /** The newest message counted since the last reset, or null. */
    public synchronized EMMessage getLastMessage() {
        return lastMessage;
    }
}
