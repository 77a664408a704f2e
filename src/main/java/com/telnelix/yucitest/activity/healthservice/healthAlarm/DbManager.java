/*
 * Process-wide access to reminders and their clock rows over one writable database opened through
 * DbHelper. Reminders are written by insertAlarm and updateAlarm and read by getAllAlarms and
 * getOpenAlarms. Clocks are written by insertClock and read by getClocksByAlarm, which hands each
 * row's _id to callers as the clock's status.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
	private static DbManager instance;
	private SQLiteDatabase database;
	private DbHelper helper;

	/**
	 * 获取DbManager的单例
	 */
	public static synchronized DbManager getInstance2(Context context) {
		// The context must be non-null even when an instance already exists.
		if (null == context) {
			throw new RuntimeException(
					"SharedPreferenceUtil is not initialized, call init() before getInstance()");
		}
		if (null == instance) {
			// Only the first caller's context is used to build the helper, and that instance
			// serves every later call.
			instance = new DbManager(context);
		}
		return instance;
	}

	/**
	 * 构造函数
	 */
	public DbManager(Context context) {
		helper = new DbHelper(context);
		// The database opens on the calling thread and stays open for the instance's lifetime.
		database = helper.getWritableDatabase();
	}


	public void insertAlarm(AlarmInfo alarm) {
		try {
			// Values are positional in column order: alarmid, then username from getName, drugname
			// from getBackup and content from getDrugName, then times, repeat days, start date and
			// the enabled flag. The readers put drugname back through setBackup and content
			// through setDrugName, so both sides must change together.
			database.execSQL(
					"insert into alarm values (null,?,?,?,?,?,?,?,?)",
					new Object[] { String.valueOf(alarm.getAlarmId()), alarm.getName(),alarm.getBackup(), alarm.getDrugName(), alarm.getTimes(), alarm.getRepeatDays(), alarm.getStartDate(), String.valueOf(alarm.isEnabled()) });
		} catch (Throwable localThrowable) {
			throw localThrowable;
		}
	}

	public void insertClock(AlarmSchedule clock) {
		// Null lets SQLite assign _id, and the remaining values bind as time, repeatdays and
		// alarmid.
		database.execSQL("insert into clock values (null,?,?,?)", new Object[] {clock.getTriggerTime(),clock.getRepeatDays(),clock.getAlarmId()});
	}

	public boolean hasClock(AlarmSchedule clock) {
		// Matches on time alone across every reminder, which lets ClockMainActivity keep trigger
		// times unique.
		Cursor cursor = database.rawQuery("select * from clock where time = " + clock.getTriggerTime(), null);
		if (cursor.moveToNext()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	public List<AlarmSchedule> getClocksByAlarm(long id) {
		List<AlarmSchedule> clocks = new ArrayList<AlarmSchedule>();
		// Latest trigger time first.
		Cursor c = database.rawQuery("select * from clock where alarmid = " + id + " order by time desc", null);
		while (c.moveToNext()) {
			AlarmSchedule clock = new AlarmSchedule();
			clock.setAlarmId(c.getLong(c.getColumnIndex("alarmid")));
			clock.setTriggerTime(c.getLong(c.getColumnIndex("time")));
			// status carries the row _id narrowed to int, which AlarmServic uses as the
			// PendingIntent request code.
			clock.setStatus(c.getInt(c.getColumnIndex("_id")));
			clocks.add(clock);
		}
		c.close();
		return clocks;
	}

	public boolean hasClocksForAlarm(long id) {
		Cursor cursor = database.rawQuery("select * from clock where alarmid = " + id + "  order by time desc", null);	
		if (cursor.moveToNext()) {
			cursor.close();
			return true;
		}else {
			cursor.close();
			return false;
		} 
	}

	public void deleteClocksByAlarm(long id) {
		// Removes clock rows only; the reminder row stays.
		database.execSQL("delete from clock where alarmid = " + id);
	}

	/**
	 * oldAlarmId selects the row, so the alarmid itself can change. Bound values follow the SET
	 * order, with isOpen before startdate.
	 */
	public void updateAlarm(AlarmInfo alarm, long oldAlarmId) {
		database.execSQL("update alarm set alarmid = ?" +
				", username = ?" +
				",drugname = ?" +
				",content = ?" +
				",alarmtimes = ?" + 
				",repeatdays = ?" + 
				",isOpen = ? ,startdate = ? where alarmid = " + oldAlarmId,
				new Object[] { String.valueOf(alarm.getAlarmId()), alarm.getName(), alarm.getBackup(), alarm.getDrugName(), alarm.getTimes(), alarm.getRepeatDays(), String.valueOf(alarm.isEnabled()), alarm.getStartDate() });
	}

	public void deleteAlarm(AlarmInfo alarm) {
		// This reminder's clock rows stay in place; deleteClocksByAlarm removes them separately.
		database.execSQL("delete from alarm where alarmid = " + alarm.getAlarmId());
	}

	public List<AlarmInfo> getAllAlarms() {
		List<AlarmInfo> alarms = new ArrayList<AlarmInfo>();
		Cursor cursor = database.rawQuery("select * from alarm order by alarmid desc", null);
		while (cursor.moveToNext()) {
			AlarmInfo alarm = new AlarmInfo();
			alarm.setAlarmId(cursor.getLong(cursor.getColumnIndex("alarmid")));
			alarm.setName(cursor.getString(cursor.getColumnIndex("username")));
			alarm.setBackup(cursor.getString(cursor.getColumnIndex("drugname")));
			alarm.setDrugName(cursor.getString(cursor.getColumnIndex("content")));
			alarm.setTimes(cursor.getString(cursor.getColumnIndex("alarmtimes")));
			alarm.setRepeatDays(cursor.getString(cursor.getColumnIndex("repeatdays")));
			// Boolean.valueOf is true only for "true" in any case, so a null or any other text
			// reads as disabled.
			alarm.setEnabled(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("isOpen"))));
			alarm.setStartDate(cursor.getString(cursor.getColumnIndex("startdate")));
			alarms.add(alarm);
		}

		cursor.close();
		return alarms;
	}

	public List<AlarmInfo> getOpenAlarms() {
		List<AlarmInfo> alarms = new ArrayList<AlarmInfo>();

		// Matches the exact text true that insertAlarm and updateAlarm write from the boolean.
		Cursor cursor = database.rawQuery("select * from alarm where isOpen = " + "'true'" + " order by alarmid desc", null);
		while (cursor.moveToNext()) {
			AlarmInfo alarm = new AlarmInfo();
			alarm.setAlarmId(cursor.getLong(cursor.getColumnIndex("alarmid")));
			alarm.setName(cursor.getString(cursor.getColumnIndex("username")));
			alarm.setBackup(cursor.getString(cursor.getColumnIndex("drugname")));
			alarm.setDrugName(cursor.getString(cursor.getColumnIndex("content")));
			alarm.setTimes(cursor.getString(cursor.getColumnIndex("alarmtimes")));
			alarm.setRepeatDays(cursor.getString(cursor.getColumnIndex("repeatdays")));
			alarm.setEnabled(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("isOpen"))));
			alarm.setStartDate(cursor.getString(cursor.getColumnIndex("startdate")));
			alarms.add(alarm);
		}

		cursor.close();
		return alarms;
	}
}
