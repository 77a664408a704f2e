/*
 * Only onDisconnected acts. The two error codes map to an extra that tells the conflict screen
 * which case occurred, and any other disconnect is ignored, as is a successful connect.
 */
package com.telnelix.yucitest.activity.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMConnectionListener;
import com.easemob.EMError;

/**
 * Registered with the chat service at start: when the server closes the connection because the
 * account signed in elsewhere or was removed, ConnectionConflictActivity_ is opened.
 */
public class ChatConnectionListener implements EMConnectionListener {
	final Context context;

	public ChatConnectionListener(Context context) {
		this.context = context;
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected(int error) {
		if (error == EMError.USER_REMOVED || error == EMError.CONNECTION_CONFLICT) {
			Intent intent = new Intent(context, ConnectionConflictActivity_.class);
			// NEW_TASK is required because the activity is started from the application context,
			// not from an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("EMError", error == EMError.USER_REMOVED ? "account_removed" : "conflict");
			context.startActivity(intent);
		}
	}
}
