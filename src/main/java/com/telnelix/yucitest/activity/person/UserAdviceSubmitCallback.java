/*
 * Handles the reply to submitting feedback. In both branches the toast text comes from
 * ErrorMessages for the returned status. Only SD0001 also finishes the activity, and a network
 * failure is only logged.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class UserAdviceSubmitCallback extends ResponseCallback<ResponseBean<Object>> {
   
    final UserAdviceActivity activity;

    UserAdviceSubmitCallback(UserAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
        
    }

    @Override
    public void onSuccess(ResponseBean<Object> response) {
        if (response.getStatus().equals("SD0001")) {
            this.activity.postToast(ErrorMessages.getMessage(response.getStatus()));
            this.activity.finish();
        } else {
            this.activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
        
    }
}
