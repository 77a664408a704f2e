/*
 * Logs the user out of the chat server from ConnectionConflictActivity and wipes that activity's
 * shared preferences, but keeps the first-installation state. It then broadcasts "REFRESHDATE",
 * opens HomeActivity_ and finishes the conflict screen.
 */
package com.telnelix.yucitest.activity.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.util.PreferencesHelper;

class LogoutClickListener implements View.OnClickListener {
    final ConnectionConflictActivity activity;

    LogoutClickListener(ConnectionConflictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //退出登陆(下线)
        EMChatManager.getInstance().logout();

        //回到HomeActivity
        Boolean one = activity.preferences.getBoolean("firstInstallation", false);
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.clear();
        // commit writes synchronously, so the clear is complete before the PreferencesHelper call
        // writes again.
        editor.commit();
        if(one == true){
            PreferencesHelper.isFirstInstallation(activity);
        }else{
            PreferencesHelper.setNotFirstInstallation(activity);
        }
        // Sent to any receiver registered for the "REFRESHDATE" action before the home screen
        // starts.
        Intent intent1 = new Intent("REFRESHDATE");
        activity.sendBroadcast(intent1);
        activity.startActivityWithBundle(HomeActivity_.class);
        activity.finish();

    }
}
