/*
 * Starts a download on a new thread. Results come back through a Handler bound to the creating
 * thread's looper, which calls the stored listener.
 */
package com.telnelix.yucitest.net;

import android.os.Handler;

import java.io.File;

public class ApkDownloader {
	DownloadListener listener;
	Handler handler = new DownloadHandler(this);

	public void download(String url, File file, DownloadListener listener) {
		this.listener = listener;
		//开启子线程下载
		new Thread(new DownloadTask(this, url, file)).start();
	}
}
