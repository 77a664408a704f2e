/*
 * Receives each weekly alarm broadcast and opens the Alarmalert screen, passing the reminder
 * along, but only when delivery lands near the clock's weekly trigger time.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmSchedule clock = (AlarmSchedule) intent.getSerializableExtra("clock");
		// 只在每周触发时间前一秒到后一分钟内响应（每周重复，triggerTime 是第一次的时间）
		long week = AlarmManager.INTERVAL_DAY * 7;
		// Java's % keeps the sign of the dividend, so adding week before the second % puts the
		// result in [0, week); for example, 500 ms early gives week - 500.
		long late = ((System.currentTimeMillis() - clock.getTriggerTime()) % week + week) % week;
		// Fires up to one minute late or under one second early: 30 s late opens the alert, but 2
		// min late is ignored.
		if(late < 60 * 1000 || week - late < 1000){
			Intent alertIntent = new Intent(context,Alarmalert.class);
			alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			if(intent.getSerializableExtra("alarm") != null)
				alertIntent.putExtra("alarm", intent.getSerializableExtra("alarm"));
			context.startActivity(alertIntent);
		}
	}
}
