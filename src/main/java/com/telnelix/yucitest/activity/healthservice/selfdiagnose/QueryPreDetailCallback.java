/*
 * Network callback for the prescription-description request made by QueryPreDescriptionActivity.
 * On success it unwraps the treatment-description detail and feeds its two lists to that activity
 * for display; on failure it logs the exception and leaves the screen unchanged.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.TreatmentDescriptionBean;
import com.telnelix.yucitest.mode.TreatmentDescriptionData;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.List;

/**
 * Passes herList and fmuList from the response detail to showPreDescription, in that order.
 */
class QueryPreDetailCallback extends ResponseCallback<ResponseBean<TreatmentDescriptionBean>> {

	final QueryPreDescriptionActivity activity;

	QueryPreDetailCallback(QueryPreDescriptionActivity a) {
		activity = a;
	}

	@Override
	public void onSuccess(ResponseBean<TreatmentDescriptionBean> t) {
		// A null response skips the update; a non-null one has its detail read directly, and both
		// lists are forwarded whether null or empty.
		if (t != null) {
			TreatmentDescriptionBean tree = t.getDetail();
			List<TreatmentDescriptionData> herList = tree.getHerList();
			List<TreatmentDescriptionData> fmuList = tree.getFmuList();
			activity.showPreDescription(herList, fmuList);
		}
	}

	@Override
	public void onFailure(Request nr, Exception e) {
		Logger.error("zdTag", e.toString());
	}

}
