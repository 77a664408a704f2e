/*
 * Handles a reply on the order detail screen that, on status SD0001, reloads the order with
 * loadOrder. Other statuses show a short toast with the message that ErrorMessages maps the status
 * to. Transport failures are only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.widget.Toast;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class ReloadOrderDetailCallback extends ResponseCallback<ResponseBean<String>> {

    final MyOrderDetailActivity activity;

    ReloadOrderDetailCallback(MyOrderDetailActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onFailure(Request info, Exception exception) {

        Logger.error("错误——", exception.toString());
    }

    @Override
    public void onSuccess(ResponseBean<String> out) {

        if (out.getStatus().equals("SD0001")) {
            activity.loadOrder();
        } else
            Toast.makeText(activity.context,
                    ErrorMessages.getMessage(out.getStatus()), 0)
                    .show();
    }
}
