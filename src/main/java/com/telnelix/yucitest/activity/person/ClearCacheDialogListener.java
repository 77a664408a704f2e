/*
 * Confirm button of the clear-cache dialog: it deletes the cache through
 * PerSetActivity.clearCache, resets the size label, then closes the dialog.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

/**
 * 系统设置-清除缓存-确定监听器
 */
class ClearCacheDialogListener implements
		android.content.DialogInterface.OnClickListener {
	
	final PerSetActivity activity;
	
	ClearCacheDialogListener(PerSetActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PerSetActivity.clearCache(activity);								
		// Writes the empty value straight into the label instead of measuring the cache again
		// after deletion.
		activity.memoryView.setText("0.0K");
		dialog.dismiss();
	}
}
