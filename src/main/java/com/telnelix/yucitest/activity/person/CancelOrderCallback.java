/*
 * Handles the reply to cancelling an order from the order list. Status SD0001 reloads the list
 * with the activity's current orderStatus filter and shows a short toast. Any other status toasts
 * the message that ErrorMessages maps the status to. Transport failures are only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.widget.Toast;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class CancelOrderCallback extends ResponseCallback<ResponseBean<String>> {

    final MyOrderActivity activity;

    CancelOrderCallback(MyOrderActivity activity, String tag) {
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
            // Reusing orderStatus keeps the list on the filter the user had selected.
            activity.loadOrders(null, activity.orderStatus);
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity.context, "取消订单", 0).show();
        } else
            Toast.makeText(activity.context,
                    ErrorMessages.getMessage(out.getStatus()), 0)
                    .show();
    }
}
