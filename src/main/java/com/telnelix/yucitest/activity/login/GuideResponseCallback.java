package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

/**
 * Callback for a ResponseBean<String> reply that keeps a GudieActivity reference. Both onFailure
 * and onSuccess have empty bodies, so no reply, failed or not, changes the activity.
 */
class GuideResponseCallback extends ResponseCallback<ResponseBean<String>>{
    private final GudieActivity activity;

    GuideResponseCallback(GudieActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onSuccess(ResponseBean<String> result) {

    }
}
