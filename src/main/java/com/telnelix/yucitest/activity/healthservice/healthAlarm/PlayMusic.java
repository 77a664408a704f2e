/*
 * Plays R.raw.tx while the service runs: the player is created with the service, started on each
 * start request and stopped when the service is destroyed.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.telnelix.yucitest.R;

public class PlayMusic extends Service {
	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		player = MediaPlayer.create(this, R.raw.tx);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		player.stop();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// The default onStartCommand calls onStart, so every startService call reaches this line.
		player.start();
		super.onStart(intent, startId);
	}
	

}
