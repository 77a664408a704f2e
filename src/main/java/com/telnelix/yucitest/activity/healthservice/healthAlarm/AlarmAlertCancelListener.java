/*
 * On a dialog button press, stops the PlayMusic service through an Intent naming that class, then
 * finishes the Alarmalert activity given to the constructor, which is also the Context for the
 * stop Intent.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * <p>
 * 闹钟提醒事件
 */
class AlarmAlertCancelListener implements DialogInterface.OnClickListener {

    final Alarmalert alert;

    AlarmAlertCancelListener(Alarmalert alarmalert) {
        alert = alarmalert;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent stopAlarm = new Intent(alert, PlayMusic.class);
        alert.stopService(stopAlarm);
        alert.finish();

    }

}
