/*
 * Confirm button of the profile dialog: it closes the dialog first, then asks AddDataActivity to
 * submit the user info to the server.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

/**
 * 个人资料-弹出dialog的监听器
 */
class AddDataConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	
	final AddDataActivity activity;
	
	AddDataConfirmListener(AddDataActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();// 隐藏dialog
		activity.submitUserInfo();
	}
}
