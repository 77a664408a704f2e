/*
 * Handles the reply to a report. The success status shows its mapped message and closes the report
 * screen, any other status only shows its message, and failures are only logged.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class ReportCallback extends ResponseCallback<ResponseBean<Object>>{

    final ReportActivity activity;

    ReportCallback(ReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        Logger.error("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<Object> response) {
        if (response.getStatus().equals("SD0001")) {
            activity.postToast(ErrorMessages.getMessage(response.getStatus()));
            activity.finish();

        } else {
            activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
    }
}
