/*
 * Holds the pay result screen and receives the reply to a request whose detail is a string. Its
 * success handler compares the reply status with SD0001.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

class PayResultCallback extends ResponseCallback<ResponseBean<String>> {

	final PayResultActivity activity;

	PayResultCallback(PayResultActivity payResultActivity) {
		activity = payResultActivity;
	}

	@Override
	public void onFailure(Request netrequest, Exception exception) {

	}

	@Override
	public void onSuccess(ResponseBean<String> responsebean) {
		if (responsebean.getStatus().equals("SD0001")) {

		}
	}
}
