/*
 * Replaces the splash screen once its delayed message arrives, opening the guide screen when
 * PreferencesHelper reports a first installation and the home screen otherwise.
 */
package com.telnelix.yucitest.activity.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.activity.login.GudieActivity_;
import com.telnelix.yucitest.util.PreferencesHelper;

class SplashHandler extends Handler {
	final SplashActivity activity;
	SplashHandler(SplashActivity _activity) {
		activity = _activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what 1000, posted by SplashActivity.onCreate, triggers navigation; other codes go
		// straight to the base handler.
		switch (msg.what) {
		case 1000:
			Intent intent = new Intent();
			if (PreferencesHelper.isFirstInstallation(activity)) {

				intent.setClass(activity, GudieActivity_.class);
			} else {
				intent.setClass(activity, HomeActivity_.class);
			}
			activity.startActivity(intent);
			// Finishing removes the splash from the back stack, so back from the next screen does
			// not return here.
			activity.finish();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
