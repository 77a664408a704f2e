/*
 * Receives the payment methods for a parking-fee payment and, if the order looks valid, opens
 * ChoosePayActivity_ with them. duration and unitPrice come from ParkingFeeMonthListener, and
 * carNum and position come from the activity. All are read when the reply arrives, so any choices
 * changed while the request was pending are the ones sent.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.Intent;

import com.telnelix.yucitest.activity.person.ChoosePayActivity_;
import com.telnelix.yucitest.mode.PayWayBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.io.Serializable;
import java.util.List;

import com.squareup.okhttp.Request;

class ParkingFeePayCallback extends ResponseCallback<ResponseBean<List<PayWayBean>>>  { final ParkingFeeDetailActivity activity;
	final String tenementId;
	ParkingFeePayCallback(ParkingFeeDetailActivity activity, String tenementId) {
		this.activity = activity;
		this.tenementId = tenementId;
	}

	@Override
	public void onFailure(Request call, Exception e) {
		Logger.error("查询支付方式错误", e.toString());
	}

	@Override
	public void onSuccess(ResponseBean<List<PayWayBean>> entity) {
		// A reply without a status is dropped without any message.
		if (entity.getStatus() == null) { return; }
		if (entity.getStatus().equals("SD0001")) {
			activity.payWayList = entity.getDetail();
			// Requires a chosen duration, a positive total and at least one payment method.
			// Otherwise the user is asked to check the form.
			if (activity.duration > 0 && activity.payWayList != null && activity.payWayList.size() != 0 && activity.unitPrice > 0) {
				Intent intent = new Intent();
				// The list is cast to Serializable for the extra, so its runtime type must
				// implement Serializable or the cast throws.
				intent.putExtra("paymode", (Serializable) activity.payWayList);
				intent.putExtra("money", activity.unitPrice);
				intent.putExtra("type", "停车费");
				intent.putExtra("month", activity.duration);
				intent.putExtra("tenement_id", tenementId);
				intent.putExtra("payment_type", "COMPAY_2");
				intent.putExtra("carNum", activity.carNum);
				intent.putExtra("position", activity.position);
				intent.setClass(activity, ChoosePayActivity_.class);
				activity.startActivity(intent);
			} else {
				activity.postToast("请检查各项，无效的提交");
			}
		} else {
			activity.postToast(ErrorMessages.getMessage(entity.getStatus()));
		}
	}
}
