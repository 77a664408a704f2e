/*
 * Network callback that unwraps a medicine-detail response and hands its detail object to the
 * owning MedDetailActivity through showMedDetail; failures are only logged.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.MedDetailData;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class MedDetailResponseCallback extends ResponseCallback<ResponseBean<MedDetailData> > {

	final MedDetailActivity activity;
	
	MedDetailResponseCallback(MedDetailActivity medDetailActivity) {
		this.activity = medDetailActivity;
	}

	@Override
	public void onSuccess(ResponseBean<MedDetailData> t) {
		// A null response skips the update, so the screen keeps what it showed; a non-null one
		// forwards getDetail() even when that is null.
		if (t != null) {
			MedDetailData detail = t.getDetail();
			activity.showMedDetail(detail);
		}
		
	}

	@Override
	public void onFailure(Request nr, Exception e) {
		Logger.error("zdTag", e.toString());
	}

}
