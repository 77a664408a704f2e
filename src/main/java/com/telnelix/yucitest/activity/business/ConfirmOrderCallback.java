/*
 * Handles the order confirmation response. It stores the confirmed order, starts payment according
 * to the selected payment code, sets the activity result to OK and broadcasts a cart-clear action.
 * Two statuses get their own alerts, and any other status gets a generic toast and alert.
 */
package com.telnelix.yucitest.activity.business;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import org.json.JSONObject;

import com.squareup.okhttp.Request;
import pay.PayOrder;

@SuppressWarnings("Convert2Diamond")
class ConfirmOrderCallback extends ResponseCallback<ResponseBean<ConfirmOrder>> {
	final BalanceActivity activity;

	ConfirmOrderCallback(BalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, Exception error) {
	}

	@Override
	public void onSuccess(ResponseBean<ConfirmOrder> response) {
		if (response.getStatus().equals("SD0001")) {
			// Stored first, because the order detail navigation later reads its id.
			activity.confirmOrder = response.getDetail();
			// Codes other than zfb and hdfk start no payment step here, but they still reach the
			// result and the broadcast below.
			if (TextUtils.equals(activity.selectedPayment.getCode(), "zfb")) {
				new PayOrder(activity).fillFromOrder(activity.confirmOrder, true).pay("http://app.shop.example/sd/vapp/restapi/ebusiness/order/zfbPayNotify", new JSONObject[0]);
			} else if (TextUtils.equals(activity.selectedPayment.getCode(), "hdfk")) {
				activity.payOnDelivery();
			}
			activity.setResult(Activity.RESULT_OK);
			Intent intent = new Intent();
			// The broadcast carries no extras; only its action string identifies it.
			intent.setAction("com.android.broadcast.SHOP_CAR_CLEAR");
			activity.sendBroadcast(intent);
		} else if (response.getStatus().equals("SD1015")) {
			// products taken off the shelf
			activity.showAlert("订单中有商品已下架,请重新选择");
		} else if (response.getStatus().equals("SD1016")) {
			// insufficient product stock
			activity.showAlert("订单中的商品没有库存了,请重新选择");
		} else {
			activity.postToast("订单中有商品状态异常");
			activity.showAlert("订单中有商品状态异常,请联系物业");
		}
	}
}
