/*
 * Handles a response whose detail is a string. It returns early on a null response, on an empty or
 * non-SD0001 status, and on a null detail, and otherwise reads the detail into address. Network
 * failures print the stack trace.
 */
package com.telnelix.yucitest.activity.mall;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

class StringResponseCallback extends ResponseCallback<ResponseBean<String>> {
    final CommunityMallActivity activity;

    StringResponseCallback(CommunityMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request netRequest, Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public void onSuccess(ResponseBean<String> responseBean) {
        if (responseBean == null) {
            return;
        }
        // isEmpty runs first, so equals is never called on a null status.
        if (StringUtils.isEmpty(responseBean.getStatus()) || !responseBean.getStatus().equals("SD0001")) {
            return;
        }

        String address = responseBean.getDetail();

        if (address == null) {
            return;
        }

    }
}
