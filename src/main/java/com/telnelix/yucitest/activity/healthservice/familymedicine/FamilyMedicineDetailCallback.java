/*
 * Response handler for a delete request: on success it passes the server's result note and the
 * stored row position to the activity's onDeleteResult, and on failure it only logs the exception.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import com.telnelix.yucitest.mode.FamilyMedicineChestPageListBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class FamilyMedicineDetailCallback extends ResponseCallback<ResponseBean<FamilyMedicineChestPageListBean>> {
    final HealthFamilyActivity activity;
	/**
	 * Index into medicineList, taken when the delete was requested.
	 */
	final int position;
	FamilyMedicineDetailCallback(HealthFamilyActivity paramHealthFamilyActivity,int paramInt) {
        activity=paramHealthFamilyActivity;
        position=paramInt;
	}
	@Override
    public void onFailure(Request request, Exception e) {
        Logger.error("zdTag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<FamilyMedicineChestPageListBean> response) {
        // A null response returns early, so onDeleteResult is not called.
        if (response == null)
            return;
        final String resultValue=response.getResultNote();
        activity.onDeleteResult(resultValue,position);
        
    }
}
