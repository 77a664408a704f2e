/*
 * Back button for a chat opened without FORM. It starts HomeActivity_ through
 * startActivityWithBundle, then finishes the chat.
 */
package com.telnelix.yucitest.activity.chat;

import android.view.View;

import com.telnelix.yucitest.activity.HomeActivity_;

class ChatBackClickListener implements android.view.View.OnClickListener {
	final ChatActivity activity;

	ChatBackClickListener(ChatActivity chatactivity) {
		activity = chatactivity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityWithBundle(HomeActivity_.class);
		activity.finish();
	}
}
