/*
 * Back key on the download progress dialog acts as a cancel: it closes the dialog and stops
 * DownLoadApkService.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.telnelix.yucitest.net.DownLoadApkService;

/**
 * 系统设置-下载进度-返回监听器
 */
class DownloadCancelKeyListener implements DialogInterface.OnKeyListener {
	
	final PerSetActivity activity;
	
	DownloadCancelKeyListener(PerSetActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// A repeat count of 0 means only the first back event of a press is handled, so holding
		// the key down does not fire again.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dialog.dismiss();
			// 关闭下载服务
			Intent intent = new Intent(activity, DownLoadApkService.class);
			activity.stopService(intent);
		}
		// Returning false leaves the key event to the dialog's own handling as well.
		return false;
	}
}
