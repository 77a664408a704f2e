/*
 * Opens a chat with the tapped contact, passing its username as userId along with FORM "1". The
 * FORM extra makes ChatActivity set its back button without the home-screen listener.
 */
package com.telnelix.yucitest.activity.chat;

import android.content.Intent;

import com.easemob.easeui.domain.EaseUser;

class ChatContactClickListener
		implements
			com.easemob.easeui.ui.EaseContactListFragment.EaseContactListItemClickListener {
	final ChatAllListActivity activity;

	ChatContactClickListener(ChatAllListActivity chatdam) {
		activity = chatdam;
	}

	@Override
	public void onListItemClicked(EaseUser easeuser) {
		activity.startActivity((new Intent(activity, ChatActivity_.class))
				.putExtra("userId", easeuser.getUsername()).putExtra("FORM",
						"1"));
	}
}
