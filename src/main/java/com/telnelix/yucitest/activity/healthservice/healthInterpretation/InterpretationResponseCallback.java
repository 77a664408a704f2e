/*
 * Handles the reply to a laboratory-result interpretation request for one activity. A failure is
 * only logged under the "Tag" tag, so nothing reaches the screen. A successful reply's detail bean
 * is passed to the activity's showRenalFunction.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import com.telnelix.yucitest.mode.InterpretationOfLaboratoryBean;
import com.telnelix.yucitest.mode.ResponBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class InterpretationResponseCallback extends ResponseCallback<ResponBean<InterpretationOfLaboratoryBean>> {
    final InterpretationOfLaboratoryTestResultActivity activity;

    InterpretationResponseCallback(InterpretationOfLaboratoryTestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponBean<InterpretationOfLaboratoryBean> response) {
        // Either the response or its detail may be null. Either one makes success a no-op, so the
        // activity is never called with null.
        if (response != null) {
            InterpretationOfLaboratoryBean detail = response.getDetail();
            if (detail != null) {
                this.activity.showRenalFunction(detail);
            }
        }

    }
}
