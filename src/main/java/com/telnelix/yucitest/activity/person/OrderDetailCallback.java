/*
 * Loads one order into the detail screen. On status SD0001 the reply's detail becomes
 * confirmOrder, payment methods are requested through loadShopPayments(false), and fillOrderDetail
 * draws the order. Other statuses post the mapped error, and failures are only logged.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class OrderDetailCallback extends ResponseCallback<ResponseBean<ConfirmOrder>> {

    final MyOrderDetailActivity activity;

    OrderDetailCallback(MyOrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Request info, Exception exception) {
        Logger.error("错误——--", exception.toString());
    }

    @Override
    public void onSuccess(ResponseBean<ConfirmOrder> out) {

        if (out.getStatus().equals("SD0001")) {
            // Assigned first, because the payment pickers and pay callbacks later read
            // confirmOrder from the activity.
            activity.confirmOrder = out.getDetail();
            activity.loadShopPayments(false);
            activity.fillOrderDetail();
        } else
            activity.postToast(ErrorMessages.getMessage(out.getStatus()));
    }
}
