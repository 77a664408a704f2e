/*
 * Stand-in for the Easemob chat SDK (not served here): the in-memory conversation of the signed-in
 * user with one peer (user, group or chat room): its messages in arrival order and their unread
 * state.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String userName;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    public EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type == null ? EMConversationType.Chat : type;
    }

    /** The peer's user name (or group / room id). */
    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    /** A copy of the messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public synchronized int getMsgCount() {
        return messages.size();
    }

    /** The newest message, or null when the conversation is empty. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    /** Same as markAllMessagesAsRead: the unread count drops to 0. */
    public void resetUnreadMsgCount() {
        markAllMessagesAsRead();
    }

    /** Appends a message; a message whose id is already present is not added twice. */
    public synchronized void addMessage(EMMessage message) {
        for (EMMessage present : messages) {
            if (present.getMsgId().equals(message.getMsgId())) {
                return;
            }
        }
        messages.add(message);
    }

    public synchronized void clear() {
        messages.clear();
    }
}
