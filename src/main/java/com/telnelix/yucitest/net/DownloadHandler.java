/*
 * Relays messages posted by DownloadTask's worker thread to the ApkDownloader's listener, on the
 * thread whose looper this handler was created on. The what codes match those DownloadTask sends:
 * 2 is failure with a message string, 3 is success, 4 carries the total size as an Integer, and 5
 * carries an int array of total and bytes so far. Unknown codes are ignored, and nothing is called
 * while no listener is set.
 */
package com.telnelix.yucitest.net;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {

	final ApkDownloader downloader;

	DownloadHandler(ApkDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			if (downloader.listener != null) {
				downloader.listener.onFail((String) msg.obj); //下载失败
			}
			break;
		case 3:
			if (downloader.listener != null) {
				downloader.listener.onSuccess(); //下载成功
			}
			break;
		case 4:
			if (downloader.listener != null) {
				downloader.listener.onPrepared((Integer) msg.obj); //准备下载，文件大小为msg.obj
			}
			break;
		case 5:
			if (downloader.listener != null) {
				int[] arr = (int[]) msg.obj;
				downloader.listener.onProgress(arr[0], arr[1]); //下载中
			}
			break;
		default:
			break;
		}
	}
}
