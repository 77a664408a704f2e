/*
 * Hides the second tip image and saves "isSoupon" as false in the "fristrun" preferences, so
 * HealthFamilyActivity's setup keeps the first tip hidden on later launches.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.content.SharedPreferences;
import android.view.View;

class DismissTipClickListener implements View.OnClickListener {
    final HealthFamilyActivity activity;

    DismissTipClickListener(HealthFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sanTipImage.setVisibility(View.GONE);
        SharedPreferences preferences = activity.getSharedPreferences("fristrun",0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isSoupon", false);
        // commit writes synchronously, so the flag is stored before the click handler returns.
        editor.commit();
    }
}
