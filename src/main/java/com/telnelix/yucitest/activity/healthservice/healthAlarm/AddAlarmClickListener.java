/*
 * Opens SetAlarmByUser on click with request code 1001, so ClockMainActivity gets a result once
 * that screen finishes.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.Intent;
import android.view.View;

class AddAlarmClickListener implements View.OnClickListener {

    final ClockMainActivity activity;

    AddAlarmClickListener(ClockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SetAlarmByUser.class);
        activity.startActivityForResult(intent, 1001);

    }

}
