package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.SymDetailBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.List;

class SymDetailCallback
		extends
		ResponseCallback<ResponseBean<List<SymDetailBean>>> {
	final SymNameItemActivity activity;

	SymDetailCallback(SymNameItemActivity a) {
		activity = a;
	}

	@Override
	public void onSuccess(ResponseBean<List<SymDetailBean>> t) {
		// Passes the whole response to showSymDetails unchecked, so that method receives a null
		// response as is. A failure is only logged.
		activity.showSymDetails(t);
	}

	@Override
	public void onFailure(Request nr, Exception e) {
		Logger.error("zdTag", e.toString());
	}

}
