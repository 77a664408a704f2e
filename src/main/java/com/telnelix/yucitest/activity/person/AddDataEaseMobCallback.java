/*
 * Records the outcome of an EaseMob call as the boolean preference "easemob". Success sets it to
 * true and an error sets it to false.
 */
package com.telnelix.yucitest.activity.person;

import com.easemob.EMCallBack;
import com.telnelix.yucitest.util.PreferencesHelper;

class AddDataEaseMobCallback implements EMCallBack {
    
    final AddDataActivity activity;

    AddDataEaseMobCallback(AddDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        PreferencesHelper.saveBoolean(this.activity, "easemob", true);
        
    }

    /**
     * Progress reports are ignored, so only the final success or error changes the stored flag.
     */
    @Override
    public void onProgress(int progress, String status) {
        
    }

    @Override
    public void onError(int code, String message) {
        PreferencesHelper.saveBoolean(this.activity, "easemob", false);
        
    }
}
