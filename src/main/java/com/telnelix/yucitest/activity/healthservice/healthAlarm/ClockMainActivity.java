/*
 * Screen listing the medication reminders from DbManager in a ListView, with an empty-state layout
 * when there are none and a tip image on first run. Tapping an item opens SetAlarmByUser and
 * reloads the list on return, and a long press asks before deleting. Toggling an item's switch
 * saves the enabled flag. Disabling also broadcasts cansleClock with the reminder. Enabling a
 * reminder that has no clock rows builds one row per time and weekday, then broadcasts
 * OnRefreshAlarm, an action AlarmServic registers for.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.view.CustomDialog;
import com.telnelix.yucitest.view.EmptyLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ClockMainActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AlarmListAdapter.OnAlarmCheckedListener {
	EmptyLayout alarmEmptyLayout;
	ImageView tipImage;
	private ListView alarmList;
	DbManager dbManager;
	AlarmListAdapter adapter;
	List<AlarmInfo> alarms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_clock);
		initViews();
	}

	private void initViews() {
		dbManager = DbManager.getInstance2(this);
		setCenterTitle("用药提醒");
		setLeftButton(0, R.drawable.back);
		setRightButton(0, R.drawable.ic_addpill_normal, new AddAlarmClickListener(this));
		tipImage = (ImageView) findViewById(R.id.img_tip);
		alarmList = (ListView) findViewById(R.id.alarms_list);
		alarmEmptyLayout = (EmptyLayout) findViewById(R.id.error_layout_frg);
		alarmList.setOnItemClickListener(this);
		alarmList.setOnItemLongClickListener(this);
		alarms = new ArrayList<AlarmInfo>();
		alarms = dbManager.getAllAlarms();
		if (alarms.size() == 0) {
			alarmEmptyLayout.setVisibility(View.VISIBLE);
			alarmEmptyLayout.setErrorImage(R.drawable.ic_pillsreminder);
			alarmEmptyLayout.setErrorText("快去添加用药提醒吧");
		}else {
			alarmEmptyLayout.setVisibility(View.GONE);
		}
		adapter = new AlarmListAdapter(this, alarms);
		adapter.setOnCheckedListener(this);
		alarmList.setAdapter(adapter);
		// 判读是否是第一次进来，读取保存的数据
		SharedPreferences sharedPreferences = getSharedPreferences("fristrun", 0);
		// A missing key defaults to true, so the tip shows until false is stored under isAlarm.
		Boolean isAlarm = Boolean.valueOf(sharedPreferences.getBoolean("isAlarm", true));
		// true 为第一次进来
		if (isAlarm) {
			tipImage.setVisibility(View.VISIBLE);
		} else {
			tipImage.setVisibility(View.GONE);
		}
		tipImage.setOnClickListener(new DismissTipClickListener(this));
	}

	@Override
	public void onAlarmChecked(AlarmInfo alarm, boolean enabled) {
		if (!enabled) {
			// 取消对应的闹钟
			Intent intent = new Intent();
			intent.setAction("cansleClock");
			intent.putExtra("alarm", alarm);
			sendBroadcast(intent);
			// 更新数据库对应闹钟属性
			alarm.setEnabled(false);
			dbManager.updateAlarm(alarm, alarm.getAlarmId());
		} else {
			// 设置响应闹钟
			alarm.setEnabled(true);
			dbManager.updateAlarm(alarm, alarm.getAlarmId());
			// Rows are built only when none exist for this reminder, so re-enabling reuses
			// existing rows and sends no refresh broadcast.
			if (!dbManager.hasClocksForAlarm(alarm.getAlarmId())) {
				String[] alarmtimes = alarm.getTimeArray();
				Calendar calendar = Calendar.getInstance();
				if (alarmtimes != null) {
					for (int i = 0; i < alarmtimes.length; i++) {
						AlarmSchedule clock = new AlarmSchedule();
						clock.setAlarmId(alarm.getAlarmId());
						clock.setRepeatDays(alarm.getRepeatDays());
						// 读取星期 并拆解
						String[] weekString = alarm.getRepeatDayArray();
						// Hour and minute are read in GMT+8 whatever the device zone. The single
						// calendar is reused, so fields not set here carry over from today's date
						// and from the previous pass.
						calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
						// Times are "HH:mm" strings; for example, "08:30" gives hour 8 and minute
						// 30.
						calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(alarmtimes[i].split(":")[0]));
						calendar.set(Calendar.MINUTE, Integer.valueOf(alarmtimes[i].split(":")[1]));
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MILLISECOND, 0);
						if (weekString != null) {
							for (int j = 0; j < weekString.length; j++) {
								// Weekday names map to Calendar values 1 (Sunday) through 7
								// (Saturday); a name matching none keeps the day from the previous
								// pass.
								if (weekString[j].equals("周日")) {
									calendar.set(Calendar.DAY_OF_WEEK, 1);
								} else if (weekString[j].equals("周一")) {
									calendar.set(Calendar.DAY_OF_WEEK, 2);
								} else if (weekString[j].equals("周二")) {
									calendar.set(Calendar.DAY_OF_WEEK, 3);
								} else if (weekString[j].equals("周三")) {
									calendar.set(Calendar.DAY_OF_WEEK, 4);
								} else if (weekString[j].equals("周四")) {
									calendar.set(Calendar.DAY_OF_WEEK, 5);
								} else if (weekString[j].equals("周五")) {
									calendar.set(Calendar.DAY_OF_WEEK, 6);
								} else if (weekString[j].equals("周六")) {
									calendar.set(Calendar.DAY_OF_WEEK, 7);
								}
								// One row per time and weekday, so two times on three days give
								// six rows. The same clock object is reused because insertClock
								// only reads its fields.
								clock.setTriggerTime(calendar.getTimeInMillis());
								// 保证不会有重复时间存在
								while (dbManager.hasClock(clock)) {
									clock.setTriggerTime(clock.getTriggerTime() + 2 * 60 * 1000);
								}
								// A time already past moves one week ahead so the first alarm is
								// in the future; for example, Monday 08:00 set on a Tuesday
								// becomes next Monday.
								if (System.currentTimeMillis() > clock.getTriggerTime()) {
									clock.setTriggerTime(clock.getTriggerTime() + 60 * 60 * 1000*24*7);
								}
								dbManager.insertClock(clock);
							}
						}
					}
				}
				// 重启整个闹钟
				Intent intent = new Intent();
				intent.setAction("OnRefreshAlarm");
				sendBroadcast(intent);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// 1001 is the request code used by onItemClick.
			case 1001:
				// Refills the same list object that was given to the adapter instead of replacing
				// it, then notifies the adapter.
				alarms.clear();
				alarms.addAll(dbManager.getAllAlarms());
				if (alarms.size() == 0) {
					alarmEmptyLayout.setVisibility(View.VISIBLE);
					alarmEmptyLayout.setErrorImage(R.drawable.ic_pillsreminder);
					alarmEmptyLayout.setErrorText("快去添加用药提醒吧");
				}else {
					alarmEmptyLayout.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
				break;
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(ClockMainActivity.this, SetAlarmByUser.class);
		intent.putExtra("from", 0);
		intent.putExtra("alarm", alarms.get(position));
		startActivityForResult(intent, 1001);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("是否删除该条用药提醒");
	    builder.setCancelable(false);
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		// The position indexes the alarms list.
		builder.setPositiveButton("确定", new DeleteAlarmListener(this, position));
		builder.create().show();
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}

}
