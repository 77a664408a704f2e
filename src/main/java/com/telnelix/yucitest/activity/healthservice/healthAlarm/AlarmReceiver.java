/*
 * Receives broadcasts for AlarmServic: the "OnRefreshAlarm" action sent by SetAlarmByUser after a
 * save calls scheduleAlarms. The "cansleClock" action sent on delete passes the serialized
 * AlarmInfo to removeAlarm.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <p>
 * 接收闹钟刷新与取消广播
 */
class AlarmReceiver extends BroadcastReceiver {


    final AlarmServic service;

    AlarmReceiver(AlarmServic alarmServic) {
        service = alarmServic;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        if (intent.getAction().equals("OnRefreshAlarm")) {
            service.scheduleAlarms();
        } else if(intent.getAction().equals("cansleClock")) {
            AlarmInfo alarm = (AlarmInfo) intent.getSerializableExtra("alarm");
            // A cansleClock broadcast without an "alarm" extra is ignored.
            if(alarm != null) {
                service.removeAlarm(alarm);
            }
        }
    }

}
