/*
 * Settings dialog button that only dismisses the dialog it belongs to; the stored PerSetActivity
 * is not read in onClick.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

/**
 * 系统设置-取消监听器
 */
class CancelDialogListener implements
		android.content.DialogInterface.OnClickListener {
	
	final PerSetActivity activity;
	
	CancelDialogListener(PerSetActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
