/*
 * Listens for the download start broadcast and passes its url extra to the owning service, which
 * begins the download.
 */
package com.telnelix.yucitest.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {

	final DownLoadApkService service;
	String action;

	DownloadReceiver(DownLoadApkService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		action = intent.getAction();
		// Other actions are ignored; a missing url extra is passed on as null.
		if ("downloadVersionDataStart".equals(action)) {
			String url = intent.getStringExtra("url");
			System.out.println("==收到下载APK数据的广播:\nurl="+ url);
			service.startDownload(url);
		}
	}
}
