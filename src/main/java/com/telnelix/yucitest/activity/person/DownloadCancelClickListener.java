/*
 * Cancel button of the download progress dialog: it hides updateDialog and stops
 * DownLoadApkService, which ends the running download.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.net.DownLoadApkService;

/**
 * 系统设置-下载进度-取消监听器
 */
class DownloadCancelClickListener implements View.OnClickListener {
	
	final PerSetActivity activity;
	
	DownloadCancelClickListener(PerSetActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.updateDialog.dismiss();
		// 关闭下载服务
		Intent intent = new Intent(activity, DownLoadApkService.class);
		// stopService matches on the component, so a new Intent naming the same service class is
		// enough to stop it.
		activity.stopService(intent);
	}
}
