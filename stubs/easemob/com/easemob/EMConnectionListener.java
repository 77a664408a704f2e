/*
 * Stand-in for the Easemob chat SDK (not served here): a listener registered with
 * EMChatManager.addConnectionListener that is told when the connection to the chat server is up
 * and when the server closes it (with an EMError code saying why).
 */
package com.easemob;

public interface EMConnectionListener {
    /** The signed-in user is connected to the chat server. */
    void onConnected();

    /** The chat server closed the connection; {@code error} is an EMError code. */
    void onDisconnected(int error);
}
