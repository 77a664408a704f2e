/*
 * Handles the server reply to a password change. A failed request is only logged; status "SD0001"
 * shows the mapped message, stores the encrypted new password in the private ZHSQ_PREFERENCES file
 * and closes the screen; any other status only shows its mapped message.
 */
package com.telnelix.yucitest.activity.person;

import android.app.Activity;
import android.content.SharedPreferences;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.CipherUtils;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class ChangePwResponseCallback extends ResponseCallback<ResponseBean<String>> {

    final ChangePwActivity activity;

    ChangePwResponseCallback(ChangePwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request info, Exception e) {
        Logger.error("Tag", e.toString());
    }


    @Override
    public void onSuccess(ResponseBean<String> result) {
        if (result.getStatus().equals("SD0001")) {
            activity.postToast(ErrorMessages.getMessage(result.getStatus()));
            SharedPreferences sharedPreferences = activity.getSharedPreferences("ZHSQ_PREFERENCES", Activity.MODE_PRIVATE);
            String password = "";
            try {
                // The activity's newPassword field is encrypted through CipherUtils before it is
                // stored under ZHSQ_PASSWORD.
                password = CipherUtils.encrypt("YOUR_KEY", activity.newPassword);
            } catch (Exception e) {
            }
            // commit() writes synchronously, so the preference is written before finish() closes
            // the activity.
            sharedPreferences.edit().putString("ZHSQ_PASSWORD", password).commit();
            activity.finish();
        } else {
            activity.postToast(ErrorMessages.getMessage(result.getStatus()));
        }
    }

}
