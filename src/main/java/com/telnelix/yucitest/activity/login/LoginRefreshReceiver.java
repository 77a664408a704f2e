/*
 * Broadcast receiver for the REFRESHLOGIN action. It starts a chat server login on the login
 * activity using the username and password carried as string extras, plus the serialized
 * LoginBean.
 */
package com.telnelix.yucitest.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnelix.yucitest.mode.LoginBean;
import com.telnelix.yucitest.util.StringUtils;

class LoginRefreshReceiver extends BroadcastReceiver {
    private final LoginActivity activity;

    LoginRefreshReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("REFRESHLOGIN")) {
            // Both string extras must be non-empty according to StringUtils.isEmpty; otherwise the
            // broadcast is dropped with no feedback.
            if (intent != null
                    && !StringUtils
                    .isEmpty(intent.getStringExtra("hxName"))
                    && !StringUtils
                    .isEmpty(intent.getStringExtra(""))) {
                LoginBean bean = (LoginBean) intent.getSerializableExtra("loginBean");
                activity.loginChatServer(intent.getStringExtra("hxName"),
                        intent.getStringExtra(""), bean);
            }
        }
    }
}
