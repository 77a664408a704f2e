/*
 * Broadcast receiver that mirrors download progress into PerSetActivity's dialog. Four actions are
 * handled: prepared resets the bar and text, progress updates both, success closes the dialog,
 * fail closes it and shows a toast. Every view is read from the activity and null-checked, because
 * the dialog may not have been built yet.
 */
package com.telnelix.yucitest.activity.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 系统设置-下载进度-Receiver
 */
class DownloadProgressReceiver extends BroadcastReceiver {

	final PerSetActivity activity;
	/**
	 * Starts at -1 so that the first progress broadcast, even one at 0%, differs from it and
	 * updates the views.
	 */
	int lastPercent = -1;
	String action;

	DownloadProgressReceiver(PerSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		action = intent.getAction();
		if ("downloadVersionDataPrepared".equals(action)) { // 数据准备就绪
			
			if (activity.dialogMessageView != null) {
				// A missing totalSize extra defaults to 0, which is then shown as the size.
				int totalSize = intent.getIntExtra("totalSize", 0);
				activity.dialogMessageView.setText("正在下载(" + "0M/"
						+ PerSetActivity.megabytesOf(activity, totalSize) + "M)");
			}
			if (activity.downloadProgress != null) {
				// The bar always runs 0 to 100, and each progress broadcast turns bytes into a
				// percentage on that scale.
				activity.downloadProgress.setMax(100);
				activity.downloadProgress.setProgress(0);
			}
		}

		if ("downloadVersionDataProgress".equals(action)) {
			int totalSize = intent.getIntExtra("totalSize", 0);
			int progress = intent.getIntExtra("progress", 0);
			// Double division keeps the fraction, so progress 2,500,000 of totalSize 10,000,000
			// gives 0.25 * 100 = 25.
			int currentPercent = (int) (((double) progress / totalSize) * 100);
			// The text and bar are redrawn only when the whole percentage changes; for example,
			// 25.3% and 25.9% both truncate to 25 and cause a single redraw.
			if (currentPercent != lastPercent) {
				if (activity.dialogMessageView != null) {
					activity.dialogMessageView.setText("正在下载("
							+ PerSetActivity.megabytesOf(activity, progress) + "M/"
							+ PerSetActivity.megabytesOf(activity, totalSize) + "M)");
				}
				if (activity.downloadProgress != null) {
					// lastPercent is only recorded when the bar exists, so a later broadcast still
					// counts as new if there was no bar at this point.
					lastPercent = currentPercent;
					activity.downloadProgress.setProgress(currentPercent);
				}
			}
			if (currentPercent != lastPercent) {
				if (activity.downloadProgress != null) {
					lastPercent = currentPercent;
					activity.downloadProgress.setProgress(currentPercent);
				}
			}
		}

		if ("downloadVersionDataSuccess".equals(action)) {
			// The isShowing check means that a success arriving after the user closed the dialog
			// does nothing.
			if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
				activity.updateDialog.dismiss();
			}
		}

		if ("downloadVersionDataFail".equals(action)) {
			if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
				activity.updateDialog.dismiss();
			}
			// The failure toast is shown even when the dialog was never open.
			Toast toast = Toast.makeText(activity, "更新失败", Toast.LENGTH_LONG);
			toast.show();
		}
	}
}
