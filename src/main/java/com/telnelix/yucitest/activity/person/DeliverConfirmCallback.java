/*
 * Handles the server reply to a deliver-order request from MyStoreActivity. On status SD0001 it
 * restarts the order list refresh and shows a confirmation toast; any other status is turned into
 * a message through ErrorMessages and shown as a toast. Request failures are only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.widget.Toast;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;
import com.squareup.okhttp.Request;

class DeliverConfirmCallback extends ResponseCallback<ResponseBean<String>> {
    final MyStoreActivity activity;

    DeliverConfirmCallback(MyStoreActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        if (response.getStatus().equals("SD0001")) {
            // Starts the order list's pull-to-refresh rather than editing the local orders list.
            activity.orderRefreshView.startRefreshing();
            Toast.makeText(activity.context, "确认发货", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, ErrorMessages.getMessage(response.getStatus()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Request info, Exception e) {
        Logger.error("错误——--", e.toString());
    }
}
