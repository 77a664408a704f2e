/*
 * On success, opens the order detail screen for the confirmed order and finishes the checkout
 * activity. Other statuses show the mapped error message, and network failures show a fixed toast.
 */
package com.telnelix.yucitest.activity.business;

import android.content.Intent;

import com.telnelix.yucitest.activity.person.MyOrderDetailActivity_;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

@SuppressWarnings("Convert2Diamond")
class OrderDetailNavigationCallback extends ResponseCallback<ResponseBean<Object>> {
	final BalanceActivity activity;

	OrderDetailNavigationCallback(BalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, Exception error) {
		activity.postToast("网络不给力,请稍后重试");
	}

	@Override
	public void onSuccess(ResponseBean<Object> response) {
		// A null status does nothing: no screen change and no message.
		if (response.getStatus() != null) {
			if (response.getStatus().equals("SD0001")) {
				Intent orderDetailIntent = new Intent();
				// Relies on confirmOrder having been set by an earlier confirmation response.
				orderDetailIntent.putExtra("id", activity.confirmOrder.getId());
				orderDetailIntent.setClass(activity.context, MyOrderDetailActivity_.class);
				activity.startActivity(orderDetailIntent);
				activity.finish();
			} else {
				activity.postToast(ErrorMessages.getMessage(response.getStatus()));
			}
		}
	}
}
