/*
 * Runnable that refreshes the ChatAllListActivity and then its conversation fragment, with no null
 * check, so it needs that fragment to exist.
 */
package com.telnelix.yucitest.activity.chat;

class ChatListRefresher implements Runnable {
    final ChatAllListActivity activity;

    ChatListRefresher(ChatAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshAll();
        activity.conversationFragment.refresh();
    }
}
