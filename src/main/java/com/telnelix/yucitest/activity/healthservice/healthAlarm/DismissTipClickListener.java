/*
 * On click, hides the activity's tip image and stores false under the key "isAlarm" in the private
 * "fristrun" preferences; commit writes the change synchronously before onClick returns.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class DismissTipClickListener implements View.OnClickListener {

    final ClockMainActivity activity;

    DismissTipClickListener(ClockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipImage.setVisibility(View.GONE);
        SharedPreferences sp = activity.getSharedPreferences("fristrun",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isAlarm", false);
        editor.commit();
    }

}
