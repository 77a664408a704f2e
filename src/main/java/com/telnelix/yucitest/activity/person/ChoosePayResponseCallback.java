/*
 * Handles the payment reply. On status "SD0001" it broadcasts the activity's months as "duration"
 * and its position under the PARKING_FEE_ADD action; otherwise it toasts the mapped message. A
 * failed request is only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class ChoosePayResponseCallback extends ResponseCallback<ResponseBean<Object>> {

    final ChoosePayActivity activity;

    ChoosePayResponseCallback(ChoosePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request info, Exception e) {
        Logger.error("Tag", e.toString());
    }


    @Override
    public void onSuccess(ResponseBean<Object> result) {
        if (result.getStatus().equals("SD0001")) {
            Intent intent = new Intent();
            intent.putExtra("duration", activity.months);
            intent.putExtra("position", activity.position);
            intent.setAction("com.android.broadcast.PARKING_FEE_ADD");
            activity.sendBroadcast(intent);
        } else {
            activity.postToast(ErrorMessages.getMessage(result.getStatus()));
        }
        // finish() runs after both branches, so any reply that reaches onSuccess closes the
        // screen; a failed request leaves it open.
        activity.finish();
    }

}
