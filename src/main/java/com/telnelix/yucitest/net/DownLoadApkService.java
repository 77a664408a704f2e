/*
 * Background service that waits for a "downloadVersionDataStart" broadcast carrying a url and
 * downloads that file to a fixed path under external storage. ApkDownloadCallback then broadcasts
 * progress and launches the installer. The receiver is registered in onCreate and removed in
 * onDestroy, so requests are handled only while the service exists.
 */
package com.telnelix.yucitest.net;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.telnelix.yucitest.util.ImageFileHelper;

import java.io.File;

/**
 * APK下载服务，接收广播中的url，下载安装包并启动安装
 * 
 */
public class DownLoadApkService extends Service {
	/** 广播接收器 */
	private BroadcastReceiver receiver = new DownloadReceiver(this);
	/** 根路径 */
	private String storageDir;

	@Override
	public void onCreate() {
		super.onCreate();
		//通过广播发送过来的url下载apk文件,存放父级目录为download，子目录为zhsq  ,文件名为zhsq.apk
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Set only when external storage is mounted; otherwise storageDir stays null.
			storageDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("downloadVersionDataStart");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// On Android 13 and later the receiver is registered as not exported, so only
			// broadcasts from this app reach it.
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * Called from the receiver on the main thread; each call starts an independent ApkDownloader
	 * with its own thread.
	 */
	final void startDownload(String url) {
		File file = ImageFileHelper.getOrCreateFile(storageDir + "/download/zhsq/", "zhsq.apk");
		new ApkDownloader().download(url, file, new ApkDownloadCallback(this, file));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and is driven only by start commands and
		// broadcasts.
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
