/*
 * Handles the reply to confirming a repair from the detail screen. On SD0001 it shows a toast and
 * switches to the finished layout, hiding the content and photo row and showing the photo image.
 * It also sets dataChanged. Any other status shows a generic retry toast, and request failures are
 * only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;
import com.squareup.okhttp.Request;

class RepairPrintCallback extends ResponseCallback<ResponseBean<String>> {
    final MyRepairListDetailActivity activity;

    RepairPrintCallback(MyRepairListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        if (response.getStatus().equals("SD0001")) {
            activity.postToast("确认成功");
            activity.repairContentTv.setVisibility(View.GONE);
            activity.photoLiner.setVisibility(View.GONE);
            activity.photoImage.setVisibility(View.VISIBLE);
            // Set only on success, so the flag stays unchanged when the confirmation did not go
            // through.
            activity.dataChanged = true;
        } else {
            activity.postToast("请稍后重试");
        }
    }

    @Override
    public void onFailure(Request info, Exception e) {
        Logger.error("打印错误", e.toString());
    }
}
