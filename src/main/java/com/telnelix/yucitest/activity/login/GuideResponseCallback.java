package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import http.NetRequest;

class GuideResponseCallback extends ResponseCallback<ResponseBean<String>>{
    private final GudieActivity activity;

    GuideResponseCallback(GudieActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(NetRequest request, Exception e) {

    }

    @Override
    public void onSuccess(ResponseBean<String> result) {

    }
}
