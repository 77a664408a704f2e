/*
 * Accepts a string response and does nothing on either success or failure; the stored activity is
 * never read.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

class IgnoreResultCallback extends ResponseCallback<ResponseBean<String>> {
	final ShopProductListActivity activity;

	IgnoreResultCallback(ShopProductListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, Exception error) {
	}

	@Override
	public void onSuccess(ResponseBean<String> response) {
	}
}
