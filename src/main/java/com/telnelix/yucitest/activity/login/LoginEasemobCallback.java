/*
 * Records the outcome of the chat server login on the LoginBean it was given. Success sets the
 * Easemob-login flag true, error sets it false, and both paths save the bean through
 * PreferencesHelper.
 */
package com.telnelix.yucitest.activity.login;

import com.easemob.EMCallBack;
import com.telnelix.yucitest.mode.LoginBean;
import com.telnelix.yucitest.util.PreferencesHelper;

class LoginEasemobCallback implements EMCallBack {
    private final LoginBean bean;
    private final LoginActivity activity;

    LoginEasemobCallback(LoginActivity activity, LoginBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSuccess() {
        bean.setIsEasemobLogin(true);
        PreferencesHelper.saveLoginInfo(activity, bean);// 保存登录信息
    }

    /**
     * Progress reports are ignored; only the final outcome is stored.
     */
    @Override
    public void onProgress(int progress, String status) {
        // 进度
    }

    @Override
    public void onError(int code, String message) {
        bean.setIsEasemobLogin(false);
        PreferencesHelper.saveLoginInfo(activity, bean);// 保存登录信息
    }
}
