package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.QueueIllBySymsBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.List;

class QueueIllBySymsCallback extends
		ResponseCallback<ResponseBean<List<QueueIllBySymsBean>>> {

	final SymNameItemActivity activity;

	QueueIllBySymsCallback(SymNameItemActivity a) {
		activity = a;
	}

	@Override
	public void onSuccess(
			ResponseBean<List<QueueIllBySymsBean>> t) {
		// A null response skips the update. Otherwise the detail list goes to showIllBySyms
		// as received, even if null or empty.
		if (t != null) {
			List<QueueIllBySymsBean> symDetail = t.getDetail();
			activity.showIllBySyms(symDetail);
		}
	}

	@Override
	public void onFailure(Request nr, Exception e) {
		Logger.error("zdTag", e.toString());
	}

}
