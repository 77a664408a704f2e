/*
 * Opens alarm.db at version 1 and creates its two tables. alarm holds one row per reminder, keyed
 * by its own alarmid beside the autoincrement _id, with the enabled flag stored as the text "true"
 * or "false". clock holds one row per weekly trigger time in epoch milliseconds, linked to a
 * reminder by alarmid.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		super(context, "alarm.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS alarm"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+"alarmid INTEGER, "
				+"username VARCHAR(20), "
				+"drugname VARCHAR(20),"
				+"content VARCHAR(50),"
				+"alarmtimes VARCHAR(50),"
				+"repeatdays VARCHAR(50),"
				+"startdate VARCHAR(50),"
				+"isOpen VARCHAR(10))");
		db.execSQL("CREATE TABLE IF NOT EXISTS clock" 
				+"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+"time INTEGER,"
				+ "repeatdays VARCHAR(20) ," 
				+ "alarmid INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
