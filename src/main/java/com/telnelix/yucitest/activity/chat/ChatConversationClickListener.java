/*
 * Opens a chat for the tapped conversation, using its user name as userId. FORM "1" makes the
 * chat's back button skip the home-screen redirect, the same way as for contact taps.
 */
package com.telnelix.yucitest.activity.chat;

import android.content.Intent;

import com.easemob.chat.EMConversation;

class ChatConversationClickListener
		implements
			com.easemob.easeui.ui.EaseConversationListFragment.EaseConversationListItemClickListener {
	final ChatAllListActivity activity;

	ChatConversationClickListener(ChatAllListActivity chatdam) {
		activity = chatdam;
	}

	@Override
	public void onListItemClicked(EMConversation emconversation) {
		activity.startActivity((new Intent(activity, ChatActivity_.class))
				.putExtra("userId", emconversation.getUserName()).putExtra(
						"FORM", "1"));
	}
}
