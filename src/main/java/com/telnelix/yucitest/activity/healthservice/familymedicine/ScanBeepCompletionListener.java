/*
 * Playback-completion handler that rewinds the player to its start, so the same sound can be
 * played again from the beginning.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.media.MediaPlayer;

class ScanBeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final MipcaActivityCapture activity;
	ScanBeepCompletionListener(MipcaActivityCapture paramMipcaActivityCapture) {
		activity=paramMipcaActivityCapture;
	}
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
