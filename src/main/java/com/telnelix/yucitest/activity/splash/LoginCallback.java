/*
 * Handles the reply to the splash screen's automatic login. On a success status it stores the
 * returned login details as a non-visitor, saves them and broadcasts two refresh actions. A
 * network failure and any other status both take the same path: wipe the activity's preferences,
 * call a PreferencesHelper method chosen by the saved firstInstallation flag, log out of chat and
 * blank the saved password. It works on the activity's loginBean, preferences and clearPassword
 * members.
 */
package com.telnelix.yucitest.activity.splash;

import android.content.Intent;
import android.content.SharedPreferences;

import com.easemob.chat.EMChatManager;
import com.telnelix.yucitest.mode.LoginBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.PreferencesHelper;

import com.squareup.okhttp.Request;

class LoginCallback extends ResponseCallback<ResponseBean<LoginBean>> {
	final SplashActivity activity;
	LoginCallback(SplashActivity _activity){
		activity = _activity;
	}
	@Override
	public void onFailure(Request request, final Exception e) {
		// Read before the clear below, because clearing erases it; a missing flag defaults to
		// false and so takes the setNotFirstInstallation branch.
		final Boolean firstInstallation = activity.preferences.getBoolean("firstInstallation", false);
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.clear();
		editor.commit();
		if (firstInstallation) {
			PreferencesHelper.isFirstInstallation(activity);
		}
		else {
			PreferencesHelper.setNotFirstInstallation(activity);
		}
		// Logging out of chat and emptying the stored password leave no live session or saved
		// password behind after a failed login.
		EMChatManager.getInstance().logout();
		activity.clearPassword();
	}

	@Override
	public void onSuccess(ResponseBean<LoginBean> loginBeanResponseBean) {
		//登录成功
		if (loginBeanResponseBean != null && loginBeanResponseBean.getStatus().equals("SD0001")) {
			// Kept on the activity so other screens can read the logged-in user through it; it
			// stays null when login fails.
			activity.loginBean = loginBeanResponseBean.getDetail();
			//是否是游客登录
			activity.loginBean.setIsVisitor("false");
			PreferencesHelper.saveLoginInfo(activity, activity.loginBean);
			Intent intent = new Intent();
			// Two separate broadcasts are sent so receivers for either action refresh after a
			// successful login.
			intent.setAction("REFRESHDATE");
			activity.sendBroadcast(intent);
			Intent intent1 = new Intent();
			intent1.setAction("HOMEDATAREFRESH");
			activity.sendBroadcast(intent1);
		}
		else {
			// Same cleanup as onFailure: the flag must be read before the preferences are cleared.
			final Boolean firstInstallation = activity.preferences.getBoolean("firstInstallation", false);
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.clear();
			editor.commit();
			if (firstInstallation) {
				PreferencesHelper.isFirstInstallation(activity);
			}
			else {
				PreferencesHelper.setNotFirstInstallation(activity);
			}
			EMChatManager.getInstance().logout();
			activity.clearPassword();
		}

	}
}
