/*
 * Calls notifyDataSetChanged on the owning AlbumActivity's grid adapter for every broadcast it
 * receives, whatever the intent's action or extras.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumRefreshReceiver extends BroadcastReceiver {

	final AlbumActivity activity;

	AlbumRefreshReceiver(AlbumActivity albumactivity) {
		super();
		activity = albumactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.gridAdapter.notifyDataSetChanged();
	}
}
