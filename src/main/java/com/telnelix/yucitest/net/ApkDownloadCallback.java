/*
 * Turns download events from ApkDownloader into app-wide broadcasts, and on success opens the
 * system installer for the downloaded file. Its methods run on the thread of the DownloadHandler.
 * That handler is created while the service handles a broadcast on the main thread, so the
 * broadcasts and startActivity happen there.
 */
package com.telnelix.yucitest.net;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

class ApkDownloadCallback implements DownloadListener {

	final DownLoadApkService service;
	final File file;

	ApkDownloadCallback(DownLoadApkService service, File file) {
		this.service = service;
		this.file = file;
	}

	@Override
	public void onFail(String err) {
		System.out.println("===DataDownloadService---downloadICity-->onFail");
		Intent fail = new Intent("downloadVersionDataFail");
		fail.putExtra("errorMsg", err);
		service.sendBroadcast(fail);
	}

	@Override
	public void onPrepared(int totalSize) {
		System.out.println("===DataDownloadService---downloadICity-->onDownLoadPrepared");
		Intent prepare = new Intent("downloadVersionDataPrepared");
		prepare.putExtra("totalSize", totalSize);
		service.sendBroadcast(prepare);
	}

	@Override
	public void onProgress(int totalSize, int curPosition) {
		System.out.println("===DataDownloadService---downloadICity-->onDownloadProgress");
		Intent process = new Intent("downloadVersionDataProgress");
		process.putExtra("totalSize", totalSize);
		process.putExtra("progress", curPosition);
		service.sendBroadcast(process);
	}

	@Override
	public void onSuccess() {
		System.out.println("===DataDownloadService---downloadICity-->onDownloadSuccess");
		Intent intent = new Intent("downloadVersionDataSuccess");
		service.sendBroadcast(intent);

		//安装APK文件
		Intent apkIntent = new Intent();
		// The service is not an activity, so Android needs the new-task flag to start the
		// installer from it.
		apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		apkIntent.setAction(Intent.ACTION_VIEW);
        apkIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		service.startActivity(apkIntent);
		// The whole process ends right after the installer is launched, taking this service with
		// it.
		System.exit(0);
	}
}
