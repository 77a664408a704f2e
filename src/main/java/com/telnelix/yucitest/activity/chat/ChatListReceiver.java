/*
 * Broadcast receiver that refreshes a ChatAllListActivity whenever it fires: first the
 * activity-wide refreshAll, then only the fragment of the tab now shown. currentIndex 0 selects
 * the conversation fragment and 1 the contact fragment, and each is skipped while still null.
 */
package com.telnelix.yucitest.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatListReceiver extends BroadcastReceiver{ final ChatAllListActivity activity;
    ChatListReceiver(ChatAllListActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.refreshAll();
            // Any other index value gets only the activity-level refreshAll.
            if (activity.currentIndex == 0) {
                // 消息界面
                if (activity.conversationFragment != null) {
                    activity.conversationFragment.refresh();
                }
            } else if (activity.currentIndex == 1) {
                // 联系人界面
                if (activity.contactFragment != null)
                    activity.contactFragment.refresh();
            }

            String action = intent.getAction();
            if (action.equals("action_group_changed")) {
            }
        }
    }
