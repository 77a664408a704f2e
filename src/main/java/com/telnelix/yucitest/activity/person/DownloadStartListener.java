/*
 * Start button in the update dialog: it shows the progress bar, broadcasts
 * downloadVersionDataStart with the APK url, and hides the layout holding the button so the
 * download cannot be started twice from it.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 系统设置-下载进度-点击监听器
 */
class DownloadStartListener implements View.OnClickListener {

	final PerSetActivity activity;
	final String url;
	final LinearLayout progressLayout;

	DownloadStartListener(PerSetActivity activity, String url,
			LinearLayout progressLayout) {
		this.activity = activity;
		this.url = url;
		this.progressLayout = progressLayout;
	}

	@Override
	public void onClick(View arg0) {
		// downloadProgress must already be created here; no null check is made before it is shown.
		activity.downloadProgress.setVisibility(View.VISIBLE);// 显示进度条
		// 开始下载数据
		Intent intent = new Intent();
		intent.setAction("downloadVersionDataStart");
		// The url passed in at construction is the address sent with the start broadcast.
		intent.putExtra("url", url);
		activity.sendBroadcast(intent);
		progressLayout.setVisibility(View.GONE);
	}

}
