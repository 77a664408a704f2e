/*
 * Stores the payment methods returned for PayOnlineContentActivty in its payWays field when the
 * status is SD0001. Any other status is ignored with no message, and a failed request is only
 * logged.
 */
package com.telnelix.yucitest.activity.homeservice;

import com.telnelix.yucitest.mode.PayWayBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import java.util.List;

import com.squareup.okhttp.Request;

class PayModeCallback
    extends ResponseCallback<ResponseBean<List<PayWayBean>>>
{

    final PayOnlineContentActivty activity;

    PayModeCallback(PayOnlineContentActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Status", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<List<PayWayBean>> result) {
        if ("SD0001".equals(result.getStatus())) {
            activity.payWays = result.getDetail();
        }
    }

}
