/*
 * Runs on a worker thread: opens the resolved url, streams the response into the target file and
 * reports through the downloader's Handler, which carries each result to the listener's thread.
 * Messages go out in order: 4 with the size, 5 for progress, then 3 on completion, or 2 if any
 * IOException occurs.
 */
package com.telnelix.yucitest.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {
	final ApkDownloader downloader;

	final String url;
	final File file;

	DownloadTask(ApkDownloader downloader, String url, File file) {
		this.downloader = downloader;
		this.url = url;
		this.file = file;
	}

	@Override
	public void run() {
		try {
			System.out.println("==进入APK下载线程==");
			URL theURL = new URL(ServerSetting.resolve(url));
			HttpURLConnection conn = (HttpURLConnection) theURL
					.openConnection();
			//获取文件总大小
			int fileLength = conn.getContentLength();
			//通知主线程来动态更新显示内容
			downloader.handler.sendMessage(downloader.handler.obtainMessage(4, Integer.valueOf(fileLength))); //handle=4:准备下载

			//输入流
			InputStream is = conn.getInputStream();
			//输出流
			FileOutputStream os = new FileOutputStream(file);
			byte[] buf = new byte[100];
			int len = 0;
			int currentPos = 0; //当前读写文件位置
			int unitPos = 0; //每进行5%的写入工作时，提示更新进度条
			//将文件写入到指定位置
			int[] arr = new int[2];
			arr[0] = fileLength;
			while ((len = is.read(buf)) != -1) {
				currentPos += len;
				os.write(buf, 0, len); // 向文件输出流对象中写数据
				int pro = (int) (((double)currentPos / fileLength) * 100);
				arr[1] = currentPos;
				// Progress is sent each time the percent reaches the next 5 percent mark. For 2000
				// bytes read 100 at a time, 100 bytes gives 5 percent, which reaches mark 0 and
				// sends, then the mark moves to 5; 200 bytes gives 10 and sends again. A read that
				// jumps several marks sends once and moves the mark by only 5.
				if (pro >= unitPos) {
					downloader.handler.sendMessage(downloader.handler.obtainMessage(5, arr)); //下载中,已下载currentPos/totalSize
					unitPos+= 5;
				}
			}
			os.flush();
			os.close();
			is.close();
			downloader.handler.sendMessage(downloader.handler.obtainMessage(3)); // handle=3:下载完成
		} catch (IOException e) {
			e.printStackTrace();
			// The error is posted as a fixed message rather than thrown, so the worker thread ends
			// quietly and the listener gets onFail.
			downloader.handler.sendMessage(downloader.handler.obtainMessage(2, "下载失败")); // 异常不往主线程抛
		}

	}
}
