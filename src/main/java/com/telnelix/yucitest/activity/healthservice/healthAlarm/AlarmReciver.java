package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmSchedule clock = (AlarmSchedule) intent.getSerializableExtra("clock");
		// 只在触发时间前后一秒内响应
		if(clock.getTriggerTime() - System.currentTimeMillis() < 1000
				&& System.currentTimeMillis() - clock.getTriggerTime() < 1000){
			Intent alertIntent = new Intent(context,Alarmalert.class);
			alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			if(intent.getSerializableExtra("alarm") != null)
				alertIntent.putExtra("alarm", intent.getSerializableExtra("alarm"));
			context.startActivity(alertIntent);
		}
	}
}
