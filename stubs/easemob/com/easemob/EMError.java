/*
 * Stand-in for the Easemob chat SDK (not served here): the error codes the chat server gives when
 * it closes a connection (EMConnectionListener.onDisconnected).
 */
package com.easemob;

public class EMError {
    /** The account was removed on the server. */
    public static final int USER_REMOVED = -1023;
    /** The same account signed in on another device. */
    public static final int CONNECTION_CONFLICT = -1014;

    private EMError() {
    }
}
