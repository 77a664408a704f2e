/*
 * Handles the reply to a pay request on the order detail screen. On status SD0001, an order with
 * an unsaved payment change goes to updateOrder instead of being paid. Otherwise the payment code
 * decides: zfb starts a PayOrder built from confirmOrder, hdfk calls payOnDelivery, and any other
 * code reloads the order. SD1015, SD1016 and all other statuses each toast their own message.
 */
package com.telnelix.yucitest.activity.person;

import android.text.TextUtils;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import org.json.JSONObject;

import com.squareup.okhttp.Request;
import pay.PayOrder;

class PayOrderCallback extends ResponseCallback<ResponseBean<Object>> {

    final MyOrderDetailActivity activity;

    PayOrderCallback(MyOrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Request info, Exception exception) {
    }

    @Override
    public void onSuccess(ResponseBean<Object> out) {
        if (out.getStatus().equals("SD0001")) {
            // The payment pickers set modified, and ChangeOrderCallback clears it once the save
            // reply arrives.
            if (activity.modified) {
                activity.updateOrder();
            } else if (TextUtils.equals(activity.confirmOrder.getShopPayment().getCode(), "zfb")) {
                new PayOrder(activity).fillFromOrder(activity.confirmOrder, true)
                        .pay("http://mall.example/sd/vapp/restapi/ebusiness/order/zfbPayNotify", new JSONObject[0]);
            } else if (TextUtils.equals(activity.confirmOrder.getShopPayment().getCode(), "hdfk")) {
                activity.payOnDelivery();
            } else {
                activity.loadOrder();
            }
        } else if (out.getStatus().equals("SD1015")) {
            activity.postToast("订单中有商品已下架");
        } else if (out.getStatus().equals("SD1016")) {
            activity.postToast("订单中的商品没有库存了");
        } else {
            activity.postToast("订单中有商品已状态异常");
        }
    }
}
