/*
 * Handles the reply to a payment confirmation on the order detail screen. Status SD0001 reloads
 * the order so the screen shows its new state. Other statuses and failures leave the screen as it
 * is.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

class ConfirmPayCallback extends ResponseCallback<ResponseBean<Object>> {

    final MyOrderDetailActivity activity;

    ConfirmPayCallback(MyOrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Request info, Exception exception) {
    }

    @Override
    public void onSuccess(ResponseBean<Object> out) {
        if (out.getStatus().equals("SD0001")) {
            activity.loadOrder();
        }
    }
}
