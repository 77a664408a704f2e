/*
 * Handles the version check reply on the settings screen. On SD0001 it starts DownLoadApkService;
 * if the reply marks a new version, it shows the update dialog for the download url, and otherwise
 * it says the app is up to date. A non-success status produces no message.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.Version;
import com.telnelix.yucitest.net.DownLoadApkService;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

/**
 * 系统设置-检测版本-Callback
 */
class VersionCheckCallback extends ResponseCallback<ResponseBean<Version>> {

	final PerSetActivity activity;

	VersionCheckCallback(PerSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request requestInfo, Exception exception) {
		activity.postToast("版本更新失败");
	}

	@Override
	public void onSuccess(ResponseBean<Version> responseBean) {
		if (responseBean.getStatus().equals("SD0001")) {
			// The detail must be non-null here, since getIsNewVersion is called on it without a
			// check.
			Version version = responseBean.getDetail();
			// 开启服务
			Intent service = new Intent(activity, DownLoadApkService.class);
			activity.startService(service);
			if (version.getIsNewVersion().equals("YES")) {
				// 开启服务
				Intent intent = new Intent(activity, DownLoadApkService.class);
				activity.startService(intent);
				// The dialog receives the url, which DownloadStartListener later broadcasts to
				// start the download.
				PerSetActivity.showUpdateDialogFor(activity, version.getDownloadUrl());
			} else {
				activity.postToast("现在已经是最新版本!");
			}
		}
	}
}
