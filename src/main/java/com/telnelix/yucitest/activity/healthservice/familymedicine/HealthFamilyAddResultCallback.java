/*
 * Save-request callback for the add screen: it forwards the reply's result note to onSaveResult
 * and, on failure, logs the exception under zdTag.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import com.telnelix.yucitest.mode.FamilyMedicineChestPageListBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class HealthFamilyAddResultCallback extends ResponseCallback<ResponseBean<FamilyMedicineChestPageListBean>> {
    final HealthFamilyAddActivity activity;
    HealthFamilyAddResultCallback(HealthFamilyAddActivity paramHealthFamilyAddActivity) {
    	activity=paramHealthFamilyAddActivity;
	}
	@Override
    public void onFailure(Request request, Exception e) {
        Logger.error("zdTag", e.toString());
    }

    @Override
	public void onSuccess(ResponseBean<FamilyMedicineChestPageListBean> response) {
        // When the reply is null, onSaveResult is skipped, which is the same outcome the failure
        // path has.
        if (response == null)
            return;
        final String resultValue=response.getResultNote();
        activity.onSaveResult(resultValue);
    }
}
