/*
 * Callbacks for one APK download: prepared first, then progress repeatedly, then success, or
 * failure instead of success.
 */
package com.telnelix.yucitest.net;

interface DownloadListener {
	public void onSuccess();

	public void onFail(String err);

	/**
	 * 准备下载,totalSize:100%的下载量 字节
	 */
	public void onPrepared(int totalSize);

	/**
	 * totalSize:100%的下载量 字节 progress：已下载量  从0开始
	 */
	public void onProgress(int totalSize, int progress);

}
