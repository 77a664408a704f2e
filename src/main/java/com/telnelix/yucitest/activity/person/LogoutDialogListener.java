/*
 * Confirm button of the logout dialog. It clears the app preferences but carries the
 * first-installation flag over, logs out of the EMChat service, blanks the saved password, closes
 * the settings screen and broadcasts REFRESHDATE so listeners can reload.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.easemob.chat.EMChatManager;
import com.telnelix.yucitest.util.PreferencesHelper;

/**
 * 系统设置-退出登录-点击监听器
 */
class LogoutDialogListener implements
		android.content.DialogInterface.OnClickListener {
	
	final PerSetActivity activity;
	
	LogoutDialogListener(PerSetActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The flag has to be read before clear(), which wipes it; a missing key counts as false.
		Boolean isFirstInstallation = activity.preferences.getBoolean("firstInstallation", false);			
		SharedPreferences.Editor preferencesEditor = activity.preferences.edit();
		preferencesEditor.clear();
		preferencesEditor.commit();
		// Writes the saved flag back through PreferencesHelper: true calls isFirstInstallation and
		// false calls setNotFirstInstallation.
		if(isFirstInstallation){
			PreferencesHelper.isFirstInstallation(activity);
		}else{
			PreferencesHelper.setNotFirstInstallation(activity);
		}			
		EMChatManager.getInstance().logout();//退出环信登录
		// The password is kept in a second preferences file, ZHSQ_PREFERENCES, which the clear()
		// above does not affect, so it is blanked here separately.
		SharedPreferences sp = activity.getSharedPreferences("ZHSQ_PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("ZHSQ_PASSWORD", "");
		editor.commit();
		activity.finish();
		// The broadcast goes out after finish() because finish only schedules the close, and the
		// activity can still send it.
		Intent receiverIntent=new Intent();
		receiverIntent.setAction("REFRESHDATE");
		activity.sendBroadcast(receiverIntent);
	}
}
