/*
 * Handles the reply to deleting an order from its detail screen. On status SD0001 it toasts,
 * reports RESULT_OK and closes the activity. Other statuses toast the mapped error and keep the
 * screen open, and failures are only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.app.Activity;
import android.widget.Toast;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class DeleteOrderDetailCallback extends ResponseCallback<ResponseBean<String>> {

    final MyOrderDetailActivity activity;

    DeleteOrderDetailCallback(MyOrderDetailActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onFailure(Request info, Exception exception) {
        Logger.error("错误——--", exception.toString());
    }

    @Override
    public void onSuccess(ResponseBean<String> out) {

        if (out.getStatus().equals("SD0001")) {
            Toast.makeText(activity.context, "删除订单", 0).show();
            // The result is set before finish so that it reaches the activity that started this
            // screen for a result.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else
            Toast.makeText(activity.context,
                    ErrorMessages.getMessage(out.getStatus()), 0)
                    .show();
    }
}
