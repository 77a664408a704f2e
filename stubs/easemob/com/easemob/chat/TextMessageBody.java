/*
 * Stand-in for the Easemob chat SDK (not served here): the body of a plain text message.
 */
package com.easemob.chat;

public class TextMessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }
}
