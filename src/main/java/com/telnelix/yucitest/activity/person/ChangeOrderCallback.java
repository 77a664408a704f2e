/*
 * Handles the reply to saving an edited order on the detail screen. Either outcome clears
 * modified, and a failure toasts and reloads the order. On status SD0001, the order's payment code
 * picks the next step: zfb starts a PayOrder built from confirmOrder, hdfk calls payOnDelivery,
 * and any other code reloads the order.
 */
package com.telnelix.yucitest.activity.person;

import android.text.TextUtils;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import org.json.JSONObject;

import com.squareup.okhttp.Request;
import pay.PayOrder;

class ChangeOrderCallback extends ResponseCallback<ResponseBean<Object>> {

    final MyOrderDetailActivity activity;

    ChangeOrderCallback(MyOrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Request info, Exception exception) {
        activity.postToast("订单信息更改失败");
        // Clearing modified means PayOrderCallback will not send the next pay attempt back through
        // updateOrder.
        activity.modified = false;
        activity.loadOrder();
    }

    @Override
    public void onSuccess(ResponseBean<Object> out) {
        activity.modified = false;
        if (out.getStatus().equals("SD0001")) {
            if (TextUtils.equals(activity.confirmOrder.getShopPayment().getCode(), "zfb")) {
                new PayOrder(activity).fillFromOrder(activity.confirmOrder, true)
                        .pay("http://mall.example/sd/vapp/restapi/ebusiness/order/zfbPayNotify", new JSONObject[0]);
            } else if (TextUtils.equals(activity.confirmOrder.getShopPayment().getCode(), "hdfk")) {
                activity.payOnDelivery();
            } else {
                activity.loadOrder();
            }
        }
    }
}
