/*
 * Attached to the left title-bar button of SetAlarmByUser; finishes that screen without saving or
 * setting a result.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final SetAlarmByUser activity;

    FinishClickListener(SetAlarmByUser setAlarmByUser) {
        activity = setAlarmByUser;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
