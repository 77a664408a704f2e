package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.util.Log;

import com.telnelix.yucitest.mode.ElectronicMedicalRecordlBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

/**
 * Handles the reply to the record-detail request.
 */
class DetailLoadCallback extends ResponseCallback<ResponseBean<ElectronicMedicalRecordlBean>> {

    final ElectronicMedicalRecordDetailActivity activity;

    DetailLoadCallback(ElectronicMedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // A failed request is only logged, so the fields keep whatever they showed before.
        Log.d("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<ElectronicMedicalRecordlBean> response) {
        // A reply with no body or no detail is ignored silently, with no toast and no message
        // sent.
        if (response == null || response.getDetail() == null) return;
        activity.sendResultMessage(response.getDetail());
    }
}
