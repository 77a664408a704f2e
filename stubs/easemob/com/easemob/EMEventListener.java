/*
 * Stand-in for the Easemob chat SDK (not served here): a listener registered with
 * EMChatManager.registerEventListener that is told about chat events (new messages, offline
 * messages, conversation list changes).
 */
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
