/*
 * Response handler for a save request on the add screen: a non-null reply hands its result note to
 * the activity's onSaveResult, and a failure is only logged under the zdTag tag.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import com.telnelix.yucitest.mode.FamilyMedicineChestPageListBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class HealthFamilyAddNoteCallback extends ResponseCallback<ResponseBean<FamilyMedicineChestPageListBean>> {
    final HealthFamilyAddActivity activity;
    HealthFamilyAddNoteCallback(HealthFamilyAddActivity paramHealthFamilyAddActivity) {
    	activity=paramHealthFamilyAddActivity;
	}
	@Override
    public void onFailure(Request request, Exception e) {
        Logger.error("zdTag", e.toString());
    }

    @Override
	public void onSuccess(ResponseBean<FamilyMedicineChestPageListBean> response) {
        // A null reply returns before onSaveResult, so the screen gets no result in that case.
        if (response == null)
            return;
        final String resultValue=response.getResultNote();
        activity.onSaveResult(resultValue);
    }
}
