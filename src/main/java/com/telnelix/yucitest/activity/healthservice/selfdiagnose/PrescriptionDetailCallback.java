/*
 * Network callback for a treatment-description request. On success it pulls the prescription list
 * and the name list out of the response detail and passes both to
 * PrescriptionActivity.showPrescription; on failure it only logs the exception and leaves the
 * screen as it was.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.TreatmentDescriptionBean;
import com.telnelix.yucitest.mode.TreatmentDescriptionData;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.List;

class PrescriptionDetailCallback extends ResponseCallback<ResponseBean<TreatmentDescriptionBean>> {

	final PrescriptionActivity activity;

	PrescriptionDetailCallback(PrescriptionActivity prescriptionActivity) {
		this.activity = prescriptionActivity;
	}

	@Override
	public void onSuccess(ResponseBean<TreatmentDescriptionBean> t) {
		// A null response skips the update; otherwise the detail is read directly and both lists
		// are passed on as received, null or empty included.
		if (t != null) {
			TreatmentDescriptionBean tree = t.getDetail();
			List<TreatmentDescriptionData> preList = tree.getPreList();
			List<String> nameList = tree.getNameList();
			activity.showPrescription(preList, nameList);
		}

	}

	@Override
	public void onFailure(Request nr, Exception e) {
		Logger.error("zdTag", e.toString());
	}

}
