/*
 * Background service that turns the enabled reminders in the database into weekly repeating
 * AlarmManager alarms aimed at AlarmReciver, and cancels them again. On creation it registers
 * refreshReceiver for the OnRefreshAlarm and cansleClock actions that ClockMainActivity
 * broadcasts, then schedules everything once, and onDestroy unregisters it. Each clock row's
 * database _id, read back as its status, is the PendingIntent request code, which ties a
 * scheduling call and a later cancel to the same alarm.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.List;
import java.util.Timer;

public class AlarmServic extends Service{
	private DbManager dbManager;
	private AlarmManager alarmManager;
	private Timer timer = new Timer();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dbManager = DbManager.getInstance2(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("OnRefreshAlarm");
		intentFilter.addAction("cansleClock");
		// refreshReceiver is set by a field initializer, so it already exists when onCreate runs;
		// being not exported, it only hears broadcasts from this app.
		registerReceiver(refreshReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
		scheduleAlarms();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// A repeated start schedules nothing new; scheduling runs in onCreate and in direct calls
		// to the package-visible methods below.
		return START_NOT_STICKY;
	}

	final void scheduleAlarms() {		
		List<AlarmInfo> openAlarms = dbManager.getOpenAlarms();
		
		if (openAlarms != null) {
			for (int i = 0; i < openAlarms.size(); i++) {
				List<AlarmSchedule> scheduled = dbManager.getClocksByAlarm(openAlarms.get(i).getAlarmId());
				for (int j = 0; j < scheduled.size(); j++) {
					alarmManager = (AlarmManager) this.getSystemService(this.ALARM_SERVICE);
					Intent intent = new Intent(this, AlarmReciver.class);
					intent.putExtra("alarm", openAlarms.get(i));
					intent.putExtra("clock", scheduled.get(j));
					// An equal target and request code reuse the earlier PendingIntent,
					// FLAG_UPDATE_CURRENT refreshes its alarm and clock extras, and setRepeating
					// then replaces the old alarm instead of adding a second one.
					PendingIntent pi = PendingIntent.getBroadcast(this, scheduled.get(j).getStatus(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, scheduled.get(j).getTriggerTime(), AlarmManager.INTERVAL_DAY*7, pi);
				}
			}
		}
	}

	final void removeAlarm(AlarmInfo alarm) {
		// 取消对应的闹钟
		List<AlarmSchedule> scheduled = dbManager
				.getClocksByAlarm(alarm.getAlarmId());
		for (int i = 0; i < scheduled.size(); i++) {
			alarmManager = (AlarmManager) this.getSystemService(this.ALARM_SERVICE);
			Intent intent = new Intent(this, AlarmReciver.class);
			// PendingIntent matching ignores extras, so this bare intent with the same request
			// code finds the one made in scheduleAlarms.
			PendingIntent pi = PendingIntent.getBroadcast(this, scheduled.get(i).getStatus(), intent, PendingIntent.FLAG_IMMUTABLE);
			alarmManager.cancel(pi);
		}

		// Rows are deleted only after cancelling, because their ids are needed as request codes.
		dbManager.deleteClocksByAlarm(alarm.getAlarmId());
	}

	private BroadcastReceiver refreshReceiver = new AlarmReceiver(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
		if (timer != null) {
			timer.cancel();
		}
	}
}
