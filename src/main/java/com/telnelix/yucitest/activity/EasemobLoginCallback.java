/*
 * Records the outcome of an Easemob login in the "easemob" boolean preference: true on success and
 * false on error. Progress reports are ignored.
 */
package com.telnelix.yucitest.activity;

import com.easemob.EMCallBack;
import com.telnelix.yucitest.util.PreferencesHelper;

class EasemobLoginCallback implements EMCallBack
{

    final HomeActivity homeActivity;

    EasemobLoginCallback(HomeActivity homeActivity) {
        this.homeActivity=homeActivity;
    }

    @Override
    public void onSuccess () {
        PreferencesHelper.saveBoolean(homeActivity, "easemob", true);
    }

    @Override
    public void onProgress (int progress, String status) {

    }

    @Override
    public void onError (int code, String message) {
        // Any error overwrites an earlier success with false.
        PreferencesHelper.saveBoolean(homeActivity, "easemob", false);
    }


}
