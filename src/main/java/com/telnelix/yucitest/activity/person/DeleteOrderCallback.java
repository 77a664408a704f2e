/*
 * Handles the reply to deleting an order from the order list. Status SD0001 shows a short toast
 * and reloads the list with the current orderStatus filter. Other statuses toast the message that
 * ErrorMessages gives for the status, and failures are only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.widget.Toast;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class DeleteOrderCallback extends ResponseCallback<ResponseBean<String>> {

    final MyOrderActivity activity;

    DeleteOrderCallback(MyOrderActivity activity, String tag) {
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
            activity.loadOrders(null, activity.orderStatus);
        } else
            Toast.makeText(activity.context,
                    ErrorMessages.getMessage(out.getStatus()), 0)
                    .show();
    }
}
