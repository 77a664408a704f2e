/*
 * Screen for creating or editing a medication reminder. When an "alarm" extra is present, the form
 * is filled from it and saving updates that record; otherwise saving inserts a new one. Times,
 * repeat days and start date are chosen in two popups and a date dialog, and each of their
 * listeners receives this activity, so the fields declared without private are reachable from them
 * in this package. saveAlarm validates the form and writes the reminder plus one AlarmSchedule row
 * per time and repeat day through DbManager. It then broadcasts "OnRefreshAlarm", returns
 * RESULT_OK and finishes.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.util.DateUtils;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.widget.wheelview.WheelView;
import com.telnelix.yucitest.widget.wheelview.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p>
 * 设置用药提醒
 */
public class SetAlarmByUser extends BaseActivity implements View.OnClickListener {

    private LinearLayout baseLayout;
    private View weekPopupView;
    private View datePopupView;

    private EditText nameEdit;
    private EditText backupEdit;
    private EditText drugEdit;
    private TextView weekText;
    /**
     * saveAlarm stores the text of dateText as the reminder's comma-separated times, and the text
     * of startDateText as its start date.
     */
    TextView dateText;
    TextView startDateText;

    /**
     * Built once from R.array.time_all_day in showDatePopup and shared by all four wheels.
     */
    List<String> dateOptions = null;
    List<CheckBox> weekCheckBoxes = null;

    /**
     * Up to four times preloaded from an edited reminder; showDatePopup uses them to position the
     * wheels.
     */
    String firstDate;
    String secondDate;
    String thirdDate;
    String fifthDate;

    /**
     * Date shown by the start-date dialog. The month is zero-based like Calendar.MONTH, and the
     * default is today or the edited reminder's start date.
     */
    int year, month, day;

    /**
     * Comma-separated repeat-day labels such as "周一,周三"; saving is refused while this is empty.
     */
    String weekDays;

    private DbManager dbManager;
    private AlarmInfo alarmInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_alarm);
        initViews();
    }

    private void initViews() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("添加用药提醒");
        setRightButton(R.string.complete, 0);
        // Only the year, month and day of this calendar are used, as the dialog's default date.
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        dbManager = DbManager.getInstance2(this);
        baseLayout = (LinearLayout) findViewById(R.id.base_layout);
        TextView headText = (TextView) findViewById(R.id.tx_title_center);
        nameEdit = (EditText) findViewById(R.id.remind_name_et);
        backupEdit = (EditText) findViewById(R.id.remind_backup_et);
        drugEdit = (EditText) findViewById(R.id.remind_drug_et);
        dateText = (TextView) findViewById(R.id.remind_date_tv);
        weekText = (TextView) findViewById(R.id.remind_week_tv);
        startDateText = (TextView) findViewById(R.id.tv_start_date);
        dateText.setOnClickListener(this);
        weekText.setOnClickListener(this);
        startDateText.setOnClickListener(this);

        // A reminder passed as "alarm" puts the screen in edit mode; saveAlarm checks this same
        // field to choose update over insert.
        alarmInfo = (AlarmInfo) getIntent().getSerializableExtra("alarm");
        if (alarmInfo != null) {
            nameEdit.setText(alarmInfo.getName());
            backupEdit.setText(alarmInfo.getBackup());
            drugEdit.setText(alarmInfo.getDrugName());
            weekDays = alarmInfo.getRepeatDays();
            setRepeatText(weekDays);
            dateText.setText(alarmInfo.getTimes());
            startDateText.setText(alarmInfo.getStartDate());

            // The start date is read by fixed positions: 0–4 for the year, 5–7 for the month and
            // 8–10 for the day. It must therefore follow a yyyy-MM-dd style layout. The month is
            // reduced by one because the picker takes zero-based months.
            if (!StringUtils.isEmpty(alarmInfo.getStartDate())) {
                year = Integer.valueOf(alarmInfo.getStartDate().substring(0, 4));
                month = Integer.valueOf(alarmInfo.getStartDate().substring(5, 7));
                month = month - 1;
                day = Integer.valueOf(alarmInfo.getStartDate().substring(8, 10));
            }
            // Entries after the fourth are not kept, and an empty entry leaves the matching field
            // null.
            String[] times = alarmInfo.getTimeArray();
            if (times.length >= 1 && !StringUtils.isEmpty(times[0])) {
                firstDate = times[0];
            }
            if (times.length >= 2 && !StringUtils.isEmpty(times[1])) {
                secondDate = times[1];
            }
            if (times.length >= 3 && !StringUtils.isEmpty(times[2])) {
                thirdDate = times[2];
            }
            if (times.length >= 4 && !StringUtils.isEmpty(times[3])) {
                fifthDate = times[3];
            }

        }

        findViewById(R.id.tx_title_right).setOnClickListener(this);
        // 0 表示修改已有提醒
        int from = getIntent().getIntExtra("from", 1);
        // Only the "from" extra picks the title, regardless of whether an alarm extra was passed;
        // a missing extra counts as 1, giving the new-reminder title.
        if (from == 0) {
            headText.setText("修改用药提醒");
        } else {
            headText.setText("新增用药提醒");
        }

        findViewById(R.id.imv_title_left).setOnClickListener(new FinishClickListener(this));

    }


    /**
     * Checks run in a fixed order: name, backup text, times, repeat days, then start date. The
     * first failure shows a toast and returns without saving anything.
     */
    private void saveAlarm() {
        if (StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
            Toast.makeText(this, "请输入服药者称呼", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(backupEdit.getText().toString().trim())) {
            Toast.makeText(this, "请输入药品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(dateText.getText().toString())) {
            Toast.makeText(this, "请选择提醒时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(weekDays)) {
            Toast.makeText(this, "请选择重复时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // The start date counts as unset only while the view still shows the literal placeholder
        // 开始时间.
        if (startDateText.getText().toString().equals("开始时间")) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Editing: the old clocks' alarms are cancelled and their rows deleted under the old id
        // first, and the old id is kept so updateAlarm can find the row. alarmId is then replaced
        // with the current time, so the new clocks are stored under the new id. The enabled flag
        // is left unchanged.
        if (alarmInfo != null) {
            // Cancelling must come before deleteClocksByAlarm, because each row's status is the
            // PendingIntent request code. A PendingIntent only matches a scheduled one when both
            // the request code and the Intent target agree.
            for (AlarmSchedule clock : dbManager.getClocksByAlarm(alarmInfo.getAlarmId())) {
                ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(this,
                        clock.getStatus(), new Intent(this, AlarmReciver.class), PendingIntent.FLAG_IMMUTABLE));
            }
            dbManager.deleteClocksByAlarm(alarmInfo.getAlarmId());
            long id = alarmInfo.getAlarmId();
            alarmInfo.setName(nameEdit.getText().toString());
            alarmInfo.setBackup(backupEdit.getText().toString());
            alarmInfo.setRepeatDays(weekDays);
            alarmInfo.setDrugName(StringUtils.toSafeString(drugEdit.getText().toString()));
            alarmInfo.setTimes(dateText.getText().toString());
            alarmInfo.setStartDate(StringUtils.toSafeString(startDateText.getText().toString()));
            alarmInfo.setAlarmId(System.currentTimeMillis());
            dbManager.updateAlarm(alarmInfo, id);
            scheduleAlarm(alarmInfo);
        } else {
            // A new reminder starts enabled and takes the current time in milliseconds as its id.
            AlarmInfo alarm1 = new AlarmInfo();
            alarm1.setAlarmId(System.currentTimeMillis());
            alarm1.setName(nameEdit.getText().toString());
            alarm1.setBackup(backupEdit.getText().toString());
            alarm1.setRepeatDays(weekDays);
            alarm1.setDrugName(StringUtils.toSafeString(drugEdit.getText().toString()));
            alarm1.setTimes(dateText.getText().toString());
            alarm1.setStartDate(StringUtils.toSafeString(startDateText.getText().toString()));
            alarm1.setEnabled(true);
            dbManager.insertAlarm(alarm1);
            scheduleAlarm(alarm1);
        }
        // Both paths end here: the broadcast reaches receivers of "OnRefreshAlarm" such as
        // AlarmReceiver, and RESULT_OK answers the startActivityForResult call made by
        // ClockMainActivity.
        Intent intent = new Intent();
        intent.setAction("OnRefreshAlarm");
        sendBroadcast(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Writes one AlarmSchedule row for every pair of time and repeat day, so times "08:00,20:00"
     * with days "周一,周三" give four rows. Nothing is written when the times or the repeat days are
     * empty. Each row's date comes from DateUtils.setToWeekday, using the start date and a weekday
     * number, with the hour and minute set in GMT+8.
     */
    private void scheduleAlarm(AlarmInfo alarm) {
        String[] times = alarm.getTimeArray();
        Calendar cal = Calendar.getInstance();
        if (times != null) {
            for (int i = 0; i < times.length; i++) {
                // One AlarmSchedule object per time is reused for all its repeat days; its trigger
                // time is overwritten before each insertClock.
                AlarmSchedule clock = new AlarmSchedule();
                clock.setAlarmId(alarm.getAlarmId());
                clock.setRepeatDays(alarm.getRepeatDays());
                String[] days = alarm.getRepeatDayArray();
                cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));

                // A label that matches none of the branches leaves cal at the date reached for the
                // previous day, or at the current date for the first day.
                if (days != null) {
                    for (int j = 0; j < days.length; j++) {
                        // 星期编号：周一为 1，周日为 7
                        if (days[j].equals("周日")) {
                            cal = DateUtils.setToWeekday(cal, alarm.getStartDate(),
                                    7);
                        } else if (days[j].equals("周一")) {
                            cal = DateUtils.setToWeekday(cal, alarm.getStartDate(),
                                    1);
                        } else if (days[j].equals("周二")) {
                            cal = DateUtils.setToWeekday(cal, alarm.getStartDate(),
                                    2);
                        } else if (days[j].equals("周三")) {
                            cal = DateUtils.setToWeekday(cal, alarm.getStartDate(),
                                    3);
                        } else if (days[j].equals("周四")) {
                            cal = DateUtils.setToWeekday(cal, alarm.getStartDate(),
                                    4);
                        } else if (days[j].equals("周五")) {
                            cal = DateUtils.setToWeekday(cal, alarm.getStartDate(),
                                    5);
                        } else if (days[j].equals("周六")) {
                            cal = DateUtils.setToWeekday(cal, alarm.getStartDate(),
                                    6);
                        }

                        // Each time must be "hour:minute" with numeric parts, or Integer.valueOf
                        // throws NumberFormatException; seconds and milliseconds are zeroed so
                        // triggers fall on whole minutes.
                        cal.set(Calendar.HOUR_OF_DAY,
                                Integer.valueOf(times[i].split(":")[0]));
                        cal.set(Calendar.MINUTE,
                                Integer.valueOf(times[i].split(":")[1]));
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        clock.setTriggerTime(cal.getTimeInMillis());
                        // Only the trigger time changes inside this loop, so it ends once a later
                        // time makes hasClock report false. Each step adds 120,000 ms, so 08:00 is
                        // tried next at 08:02, then at 08:04.
                        while (dbManager.hasClock(clock)) {
                            clock.setTriggerTime(clock.getTriggerTime() + 2 * 60
                                    * 1000);
                        }

                        // A trigger already in the past moves exactly one week ahead: 7 × 24 × 60
                        // × 60 × 1000 = 604,800,000 ms, which still fits the int arithmetic. This
                        // happens after the clash check.
                        if (System.currentTimeMillis() > clock.getTriggerTime()) {
                            clock.setTriggerTime(clock.getTriggerTime()
                                    + 7 * 24 * 60 * 1000 * 60);
                        }

                        dbManager.insertClock(clock);

                    }
                }

            }
        }

    }

    /**
     * Builds a new day picker each time it opens. The seven checkboxes are tagged with their day
     * labels and kept in weekCheckBoxes in Sunday-to-Saturday order, where ConfirmCheckedListener
     * can reach them through this activity.
     */
    private void showWeekPopup() {
        weekPopupView = LayoutInflater.from(this).inflate(
                R.layout.pop_remind_week, null);

        Button btDetermine = (Button) weekPopupView
                .findViewById(R.id.determine);
        PopupWindow weekPopup = new PopupWindow(weekPopupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        CheckBox chxSunday = (CheckBox) weekPopupView
                .findViewById(R.id.chx_sunday);
        chxSunday.setTag("周日");
        CheckBox chxMonday = (CheckBox) weekPopupView
                .findViewById(R.id.chx_monday);
        chxMonday.setTag("周一");
        CheckBox chxTuesday = (CheckBox) weekPopupView
                .findViewById(R.id.chx_tuesday);
        chxTuesday.setTag("周二");
        CheckBox chxWenesday = (CheckBox) weekPopupView
                .findViewById(R.id.chx_wenesday);
        chxWenesday.setTag("周三");
        CheckBox chxThursday = (CheckBox) weekPopupView
                .findViewById(R.id.chx_thursday);
        chxThursday.setTag("周四");
        CheckBox chxFriday = (CheckBox) weekPopupView
                .findViewById(R.id.chx_friday);
        chxFriday.setTag("周五");
        CheckBox chxSaturday = (CheckBox) weekPopupView
                .findViewById(R.id.chx_saturday);
        chxSaturday.setTag("周六");
        weekCheckBoxes = new ArrayList<CheckBox>();
        weekCheckBoxes.add(chxSunday);
        weekCheckBoxes.add(chxMonday);
        weekCheckBoxes.add(chxTuesday);
        weekCheckBoxes.add(chxWenesday);
        weekCheckBoxes.add(chxThursday);
        weekCheckBoxes.add(chxFriday);
        weekCheckBoxes.add(chxSaturday);

        // Boxes are pre-checked by a substring match of each tag against weekDays, so the current
        // choice reappears; with no days chosen, every box keeps its layout state.
        for (int i = 0; i < weekCheckBoxes.size(); i++) {
            if (weekDays == null || weekDays.length() == 0) {
                break;
            }
            if (weekDays.contains(weekCheckBoxes.get(i).getTag().toString())) {
                weekCheckBoxes.get(i).setChecked(true);
            }
        }
        btDetermine.setOnClickListener(new ConfirmCheckedListener(this,weekPopup));
        // The background drawable, together with outside touch and focus, lets a touch outside the
        // popup or the back key close it.
        weekPopup.setBackgroundDrawable(new BitmapDrawable());
        weekPopup.setOutsideTouchable(true);
        weekPopup.setFocusable(true);
        // 设置PopupWindow的动画
        weekPopup.setAnimationStyle(R.style.PopupWindowAnimation);
        weekPopup
                .showAtLocation(baseLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same shortening as AlarmListAdapter.formatRepeat, except that an empty value shows the
     * placeholder 重复; for example "周二,周四,周六" shows as "周二,四,六".
     */
    void setRepeatText(String ds) {
        if (StringUtils.isEmpty(ds)) {
            weekText.setText("重复");
        } else if (ds.equals("周日,周一,周二,周三,周四,周五,周六")) {
            weekText.setText("每天");
        } else if (ds.equals("周一,周二,周三,周四,周五")) {
            weekText.setText("工作日");
        } else if (ds.length() < 3) {
            weekText.setText(ds);
        } else {
            ds = ds.substring(0, 2) + ds.substring(2, ds.length()).replace("周", "");
            weekText.setText(ds);
        }
    }

    /**
     * Opens four wheels over the same dateOptions list, each starting at its stored time;
     * WheelConfirmListener receives this activity, the popup and all four wheels.
     */
    private void showDatePopup() {
        datePopupView = LayoutInflater.from(this).inflate(
                R.layout.pop_remind_date, null);

        Button btDetermine = (Button) datePopupView
                .findViewById(R.id.determine);
        WheelView firstWv = (WheelView) datePopupView
                .findViewById(R.id.first_date);
        WheelView secondWv = (WheelView) datePopupView
                .findViewById(R.id.second_date);
        WheelView thirdWv = (WheelView) datePopupView.findViewById(R.id.third_date);
        WheelView fifthWv = (WheelView) datePopupView.findViewById(R.id.fifth_date);
        final String[] timeChoice = getResources().getStringArray(
                R.array.time_all_day);

        // The options are read from resources once and cached in the field, so later openings
        // reuse the same list.
        if (dateOptions == null) {
            dateOptions = new ArrayList<String>();
            for (int i = 0; i < timeChoice.length; i++) {
                dateOptions.add(timeChoice[i]);
            }
        }

        firstWv.setViewAdapter(new DateWheelAdapter(this, dateOptions));
        secondWv.setViewAdapter(new DateWheelAdapter(this, dateOptions));
        thirdWv.setViewAdapter(new DateWheelAdapter(this, dateOptions));
        fifthWv.setViewAdapter(new DateWheelAdapter(this, dateOptions));

        // The conditional yields indexOf's value in every case, including -1 when the stored time
        // is null or not among the options.
        firstWv
                .setCurrentItem(dateOptions.indexOf(firstDate) == 0 ? 0 : dateOptions
                        .indexOf(firstDate));
        secondWv
                .setCurrentItem(dateOptions.indexOf(secondDate) == 0 ? 0 : dateOptions
                        .indexOf(secondDate));
        thirdWv
                .setCurrentItem(dateOptions.indexOf(thirdDate) == 0 ? 0 : dateOptions
                        .indexOf(thirdDate));
        fifthWv
                .setCurrentItem(dateOptions.indexOf(fifthDate) == 0 ? 0 : dateOptions
                        .indexOf(fifthDate));

        PopupWindow datePopup = new PopupWindow(datePopupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        datePopup.setBackgroundDrawable(new BitmapDrawable());
        datePopup.setOutsideTouchable(true);
        datePopup.setFocusable(true);
        // 设置PopupWindow的动画
        datePopup.setAnimationStyle(R.style.PopupWindowAnimation);
        btDetermine.setOnClickListener(new WheelConfirmListener(this, datePopup, firstWv, secondWv, thirdWv, fifthWv));

        datePopup
                .showAtLocation(baseLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Wheel text adapter over a list of strings, drawing each item with country_layout and its
     * country_name text view; getItem adds nothing to the superclass.
     */
    private class DateWheelAdapter extends AbstractWheelTextAdapter {

        private List<String> items;

        protected DateWheelAdapter(Context context, List<String> list) {
            super(context, R.layout.country_layout, 0);
            setItemTextResource(R.id.country_name);
            this.items = list;
        }

        @Override
        public View getItem(int index, View cachedView,
                                     ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }


    /**
     * The soft keyboard is hidden first so it does not cover the popup or dialog that opens next;
     * the click is then routed by view id.
     */
    @Override
    public void onClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.tx_title_right:
                saveAlarm();
                break;
            case R.id.remind_date_tv:
                showDatePopup();
                break;
            case R.id.remind_week_tv:
                showWeekPopup();
                break;
            case R.id.tv_start_date:
                showStartDatePicker();
                break;
        }
    }

    /**
     * Starts from year, month and day, which hold today or the edited start date. The dialog
     * cannot be cancelled with the back key or an outside touch, and DateSetListener receives this
     * activity.
     */
    private void showStartDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DateSetListener(this),
                year, month, day);
        datePickerDialog.setCancelable(false);

        datePickerDialog.show();
    }




}
