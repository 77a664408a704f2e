/*
 * Reflects app-update download broadcasts in HomeActivity's update views. A prepare broadcast sets
 * the title to zero of the total megabytes and resets the bar to 0 of 100. Progress broadcasts
 * update the title and bar as a whole percent. Success or failure dismisses the update dialog, and
 * failure also shows a long toast. The title and bar are skipped when they are null.
 */
package com.telnelix.yucitest.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class VersionDownloadReceiver extends BroadcastReceiver
{

    /**
     * Starts at -1 so that the first progress broadcast, even at 0 percent, differs from it and is
     * applied.
     */
    int lastProgress = -1;
    final HomeActivity homeActivity;
    String action;

    VersionDownloadReceiver(HomeActivity homeActivity) {
        this.homeActivity=homeActivity;
    }

    @Override
    public void onReceive (Context arg0, Intent arg1) {
        action = arg1.getAction();
        // 下载准备完成
        if ("downloadVersionDataPrepared".equals(action)) {
            if (homeActivity.titleView!= null) {
                int totalSize = arg1.getIntExtra("totalSize", 0);
                homeActivity.titleView.setText("正在下载(0M/"+homeActivity.toMegabytes(totalSize)+"M)");
            }
            if (homeActivity.progressBar!= null) {
                homeActivity.progressBar.setMax(100);
                homeActivity.progressBar.setProgress(0);
            }
        }
        if ("downloadVersionDataProgress".equals(action)) {
            int totalSize = arg1.getIntExtra("totalSize", 0);
            int progress = arg1.getIntExtra("progress", 0);
            // The percentage is truncated: progress 3,500,000 of totalSize 10,000,000 gives 35. A
            // totalSize of 0 makes the double division non-finite, and the cast then gives 0 (for
            // 0/0) or Integer.MAX_VALUE.
            int progressPercent = (int) ((double) progress
                    / (double) totalSize * 100);
            // 进度发生改变
            if (progressPercent != lastProgress) {
                // lastProgress advances only when the progress bar exists; without the bar, the
                // title is rewritten on every progress broadcast.
                if (homeActivity.titleView!= null) {
                    homeActivity.titleView.setText("正在下载(" + homeActivity.toMegabytes(progress) + "M/"
                            + homeActivity.toMegabytes(totalSize)+ "M)");
                }
                if (homeActivity.progressBar!= null) {
                    homeActivity.progressBar.setProgress(progressPercent);
                    lastProgress = progressPercent;
                }
            }
            if (progressPercent != lastProgress && homeActivity.progressBar!= null) {
                homeActivity.progressBar.setProgress(progressPercent);
                lastProgress = progressPercent;
            }
        }

        // 更新成功
        if ("downloadVersionDataSuccess".equals(action)) {
            // 关闭弹窗
            if (homeActivity.updateDialog!= null && homeActivity.updateDialog.isShowing()) {
                homeActivity. updateDialog.dismiss();
            }
        }

        // 更新失败了
        if ("downloadVersionDataFail".equals(action)) {
            // 关闭弹窗
            if (homeActivity.updateDialog!= null && homeActivity.updateDialog.isShowing()) {
                homeActivity. updateDialog.dismiss();
            }
            // 提示失败信息
            Toast.makeText(homeActivity, "更新失败", Toast.LENGTH_LONG).show();
        }
    }

}
