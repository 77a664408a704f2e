/*
 * Response handler that passes the detail bean of a successful reply to the result screen's
 * showBloodRoutine and logs failures.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import com.telnelix.yucitest.mode.InterpretationOfLaboratoryBean;
import com.telnelix.yucitest.mode.ResponBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class ResultPrimaryCallback extends ResponseCallback<ResponBean<InterpretationOfLaboratoryBean>> {
    final InterpretationOfLaboratoryTestResultActivity activity;

    ResultPrimaryCallback(InterpretationOfLaboratoryTestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponBean<InterpretationOfLaboratoryBean> response) {
        // A null response or a null detail shows nothing and logs nothing.
        if(response!=null){
            InterpretationOfLaboratoryBean bean=response.getDetail();
            if(bean!=null){
                activity.showBloodRoutine(bean);
            }
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Failures are only logged under the tag "Tag"; the screen is not changed.
        Logger.error("Tag",e.toString());
    }
}
