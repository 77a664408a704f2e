/*
 * Tests the medication reminder screens and their alarm scheduling under Robolectric against the
 * local database. Each test resets the DbManager singleton to get a fresh database. It then seeds
 * reminders (AlarmInfo) and their clock rows (AlarmSchedule), either directly or through the add
 * and edit screen. The checks cover list rows, stored rows and the alarms AlarmManager holds.
 * Scheduling comes from AlarmServic, which is created before changes are made and reacts to the
 * OnRefreshAlarm broadcast. Firing runs AlarmReciver, then Alarmalert, then PlayMusic. The time
 * and day popups are found as the last view added to the window manager.
 */
package com.telnelix.yucitest.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.AlarmInfo;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.AlarmReciver;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.AlarmSchedule;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.AlarmServic;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.Alarmalert;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.ClockMainActivity;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.DbManager;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.PlayMusic;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.SetAlarmByUser;
import com.telnelix.yucitest.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Medication reminders: list, add/edit, scheduling and firing, on the local alarm.db. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReminderTest {
    /**
     * The weekly repeat in ms: 7 × 86,400,000 = 604,800,000. Every scheduled clock is expected to
     * repeat at this interval.
     */
    private static final long WEEK = AlarmManager.INTERVAL_DAY * 7;
    private Application app;
    private DbManager db;

    @Before
    public void setUp() throws Exception {
        // DbManager is a process-wide singleton; each test gets a fresh application and database.
        Field f = DbManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // Must run after the reset, so that the manager is built against this test's application.
        db = DbManager.getInstance2(app);
    }

    @Test
    public void listShowsRemindersSwitchesOffAndDeletesAfterConfirm() {
        db.insertAlarm(alarm(1000, "张三", "阿莫西林", "饭后一片", "08:00", "周一,周三"));
        db.insertAlarm(alarm(2000, "李四", "维生素C", "", "12:00", "周一,周二,周三,周四,周五"));
        ClockMainActivity a = Host.open(ClockMainActivity.class, new Intent()).get();
        ListView list = (ListView) a.findViewById(R.id.alarms_list);
        assertEquals(2, list.getAdapter().getCount());
        // The first-run tip goes away for good once tapped.
        a.findViewById(R.id.img_tip).performClick();
        assertEquals(android.view.View.GONE, a.findViewById(R.id.img_tip).getVisibility());
        // The tap stores isAlarm=false; the default of true means a missing key would fail the
        // check.
        assertFalse(app.getSharedPreferences("fristrun", 0).getBoolean("isAlarm", true));
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("阿莫西林", text(row, R.id.label));
        assertEquals("张三", text(row, R.id.name));
        assertEquals("饭后一片", text(row, R.id.backup));
        // The stored day list is shown in shortened form, and reminder 2000's full five-day set
        // shows as a single label.
        assertEquals("周一,三", text(row, R.id.daysOfWeek));
        assertEquals("工作日", text(list.getAdapter().getView(0, null, list), R.id.daysOfWeek));

        ((CheckBox) row.findViewById(R.id.clock_onoff)).setChecked(false);
        // Unchecking the row's switch disables reminder 1000 in the table at once, leaving only
        // 2000 open.
        assertEquals(1, db.getOpenAlarms().size());
        assertEquals(2000, db.getOpenAlarms().get(0).getAlarmId());

        // The listener is called directly with position 1, which here holds the first inserted
        // reminder; rows show in reverse insertion order.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否删除该条用药提醒", text(dialog.findViewById(R.id.cus_dialog_message)));
        // The dialog can't be dismissed with back, only through its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        // In this dialog the positive button confirms the delete.
        dialog.findViewById(R.id.cus_dialog_positiveButton).performClick();
        assertEquals(1, db.getAllAlarms().size());
        // Both the table and the list adapter drop to one reminder.
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent edit = Host.nextStarted(a);
        assertEquals(SetAlarmByUser.class.getName(), edit.getComponent().getClassName());
        // Tapping a row opens the editor with that reminder's AlarmInfo as a Serializable extra.
        assertEquals(2000, ((AlarmInfo) edit.getSerializableExtra("alarm")).getAlarmId());
        a.findViewById(R.id.layout_right).performClick();
        Intent add = Host.nextStarted(a);
        assertEquals(SetAlarmByUser.class.getName(), add.getComponent().getClassName());
        // The add button sends no alarm extra, which marks a new reminder.
        assertNull(add.getSerializableExtra("alarm"));
    }

    @Test
    public void addingAReminderStoresItsClocksAndSchedulesThem() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The service has to exist before the save, because the alarms checked below are the ones
        // it schedules.
        Robolectric.buildService(AlarmServic.class).create();
        ClockMainActivity list = Host.open(ClockMainActivity.class, new Intent()).get();
        // error_layout_frg is the empty view: visible with no reminders and hidden once one
        // exists.
        assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.error_layout_frg).getVisibility());
        list.findViewById(R.id.layout_right).performClick();
        Intent addIntent = Host.nextStarted(list);
        SetAlarmByUser a = Host.open(SetAlarmByUser.class, addIntent).get();
        assertEquals("新增用药提醒", text(a.findViewById(R.id.tx_title_center)));
        fill(a, "张三", "阿莫西林", "饭后一片");
        // Four wheels, where entries of "无" are skipped, so 08:00 and 20:00 give "08:00,20:00".
        pickTimes(a, "08:00", "20:00", "无", "无");
        assertEquals("08:00,20:00", text(a.findViewById(R.id.remind_date_tv)));
        pickDays(a, R.id.chx_monday, R.id.chx_wenesday);
        assertEquals("周一,三", text(a.findViewById(R.id.remind_week_tv)));
        // The date picker's months are zero-based, so month 11 shows as 12 in the label.
        pickStartDate(a, 2026, 11, 14);
        assertEquals("2026-12-14", text(a.findViewById(R.id.tv_start_date)));

        a.findViewById(R.id.tx_title_right).performClick();
        Host.settle(100);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<AlarmInfo> saved = db.getAllAlarms();
        assertEquals(1, saved.size());
        assertEquals("08:00,20:00", saved.get(0).getTimes());
        assertEquals("周一,周三", saved.get(0).getRepeatDays());
        assertTrue(saved.get(0).isEnabled());
        List<AlarmSchedule> clocks = db.getClocksByAlarm(saved.get(0).getAlarmId());
        // Two times on two weekdays make 2 × 2 = 4 clock rows.
        assertEquals(4, clocks.size());
        // The service rescheduled on OnRefreshAlarm: one weekly alarm per clock row.
        assertEquals(4, alarms.getScheduledAlarms().size());
        // ScheduledAlarm.interval is the repeat passed to setRepeating, so each clock repeats
        // weekly.
        for (ShadowAlarmManager.ScheduledAlarm s : alarms.getScheduledAlarms()) assertEquals(WEEK, s.interval);

        // Back on the list, the new reminder shows.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        // The list reloads on the RESULT_OK result, shows one row and hides the empty view.
        assertEquals(1, ((ListView) list.findViewById(R.id.alarms_list)).getAdapter().getCount());
        assertEquals(android.view.View.GONE, list.findViewById(R.id.error_layout_frg).getVisibility());
    }

    @Test
    public void aReminderFiresAtEachWeeklyTimeWithItsTone() throws Exception {
        AlarmInfo info = alarm(3000, "张三", "阿莫西林", "饭后一片", "08:00", "周一");
        db.insertAlarm(info);
        // Both clocks are placed relative to this instant, so the due and not-due split below
        // doesn't depend on when the test runs.
        long now = System.currentTimeMillis();
        db.insertClock(clock(3000, now - WEEK));          // its second occurrence is now
        db.insertClock(clock(3000, now + 3 * 3600 * 1000L)); // three hours from now
        // Creating the service schedules both stored clocks.
        Robolectric.buildService(AlarmServic.class).create();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, scheduled.size());

        Intent due = null;
        Intent notDue = null;
        for (ShadowAlarmManager.ScheduledAlarm s : scheduled) {
            Intent i = shadowOf(s.operation).getSavedIntent();
            // The clocks are told apart by trigger time: the one behind now is the due one.
            if (((AlarmSchedule) i.getSerializableExtra("clock")).getTriggerTime() < now) due = i;
            else notDue = i;
        }
        // A clock delivered before it is due starts no alert.
        new AlarmReciver().onReceive(app, notDue);
        assertNull(shadowOf(app).getNextStartedActivity());
        new AlarmReciver().onReceive(app, due);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(Alarmalert.class.getName(), alert.getComponent().getClassName());

        Alarmalert shown = Robolectric.buildActivity(Alarmalert.class, alert).setup().get();
        // Showing the alert starts PlayMusic for the tone.
        assertEquals(PlayMusic.class.getName(), shadowOf(shown).getNextStartedService().getComponent().getClassName());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message combines the drug name and the remark; see alarm() for which setter holds
        // which.
        assertEquals("该吃阿莫西林啦！（备注）饭后一片。", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(50);
        // Confirming the dialog finishes the alert and then stops the music service.
        assertTrue(shown.isFinishing());
        assertEquals(PlayMusic.class.getName(), shadowOf(shown).getNextStoppedService().getComponent().getClassName());

        // The sound: R.raw.tx played by PlayMusic.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The provider gives every source a 500 ms duration with no preparation delay, so the
        // player can start; startCommand runs onStartCommand.
        PlayMusic music = Robolectric.buildService(PlayMusic.class).create().startCommand(0, 1).get();
        // player is private, so it is read by reflection to check that it reached STARTED.
        Field player = PlayMusic.class.getDeclaredField("player");
        player.setAccessible(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((android.media.MediaPlayer) player.get(music)).getState());
    }

    @Test
    public void deletingOrEditingAReminderCancelsTheAlarmsItHad() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Robolectric.buildService(AlarmServic.class).create();
        AlarmInfo first = alarm(4000, "张三", "阿莫西林", "", "08:00", "周一");
        db.insertAlarm(first);
        long now = System.currentTimeMillis();
        db.insertClock(clock(4000, now + 3600 * 1000L));
        db.insertClock(clock(4000, now + 7200 * 1000L));
        AlarmInfo second = alarm(5000, "李四", "维生素C", "", "12:00", "周二");
        db.insertAlarm(second);
        db.insertClock(clock(5000, now + 3 * 3600 * 1000L));
        // The broadcast makes the running service schedule all three clocks: two for 4000 and one
        // for 5000.
        app.sendBroadcast(new Intent("OnRefreshAlarm"));
        Host.settle(100);
        assertEquals(3, alarms.getScheduledAlarms().size());

        // Edit the second reminder: its old alarm goes, the new time is scheduled.
        Intent edit = new Intent().putExtra("from", 0).putExtra("alarm", db.getAllAlarms().get(0));
        // from 0 with an AlarmInfo opens the editor in edit mode; the field check below shows that
        // get(0) is reminder 5000.
        SetAlarmByUser a = Host.open(SetAlarmByUser.class, edit).get();
        assertEquals("修改用药提醒", text(a.findViewById(R.id.tx_title_center)));
        assertEquals("维生素C", text(a.findViewById(R.id.remind_backup_et)));
        ((TextView) a.findViewById(R.id.remind_date_tv)).setText("21:00");
        // The time label was set directly, which bypasses the wheel popup.
        a.findViewById(R.id.tx_title_right).performClick();
        Host.settle(100);
        // Still three: the edited reminder's old alarm is cancelled and its new time scheduled in
        // its place.
        assertEquals(3, alarms.getScheduledAlarms().size());
        AlarmInfo edited = db.getAllAlarms().get(0);
        assertEquals("21:00", edited.getTimes());
        // The edited id is read back because it may differ from 5000; every alarm must belong to
        // 4000 or to that id.
        for (ShadowAlarmManager.ScheduledAlarm s : alarms.getScheduledAlarms()) {
            long alarmId = ((AlarmSchedule) shadowOf(s.operation).getSavedIntent().getSerializableExtra("clock")).getAlarmId();
            assertTrue(alarmId == 4000 || alarmId == edited.getAlarmId());
        }

        // Delete the first reminder (the second row) after the confirm dialog.
        ClockMainActivity list = Host.open(ClockMainActivity.class, new Intent()).get();
        ListView lv = (ListView) list.findViewById(R.id.alarms_list);
        // Row 1 holds reminder 4000 here.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(1, null, lv), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cus_dialog_positiveButton).performClick();
        Host.settle(100);
        // Deleting 4000 cancels its two alarms (3 - 2 = 1) and removes its clock rows, leaving the
        // edited reminder's single clock.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(0, db.getClocksByAlarm(4000).size());
        assertEquals(1, db.getClocksByAlarm(edited.getAlarmId()).size());
    }

    @Test
    public void aReminderWithoutANameDrugOrTimeIsRefused() {
        SetAlarmByUser a = Host.open(SetAlarmByUser.class, new Intent()).get();
        a.findViewById(R.id.tx_title_right).performClick();
        // Each press reports only the first missing field, in this order: name, drug, times,
        // repeat days, start date.
        assertEquals("请输入服药者称呼", ShadowToast.getTextOfLatestToast());
        fill(a, "张三", "", "");
        a.findViewById(R.id.tx_title_right).performClick();
        assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast());
        fill(a, "张三", "阿莫西林", "");
        pickTimes(a, "08:00", "无", "无", "无");
        // Setting every wheel to "无" clears the earlier pick and leaves the label empty.
        pickTimes(a, "无", "无", "无", "无");
        assertEquals("", text(a.findViewById(R.id.remind_date_tv)));
        a.findViewById(R.id.tx_title_right).performClick();
        assertEquals("请选择提醒时间", ShadowToast.getTextOfLatestToast());
        // The same time on two wheels shows only once.
        pickTimes(a, "08:00", "无", "08:00", "无");
        assertEquals("08:00", text(a.findViewById(R.id.remind_date_tv)));
        a.findViewById(R.id.tx_title_right).performClick();
        assertEquals("请选择重复时间", ShadowToast.getTextOfLatestToast());
        pickDays(a, R.id.chx_friday);
        a.findViewById(R.id.tx_title_right).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(0, db.getAllAlarms().size());
    }

    // ---- helpers ----

    private static AlarmInfo alarm(long id, String name, String drug, String remark, String times, String days) {
        AlarmInfo a = new AlarmInfo();
        a.setAlarmId(id);
        a.setName(name);
        // setBackup receives the drug and setDrugName the remark; the list and alert checks depend
        // on this pairing.
        a.setBackup(drug);
        a.setDrugName(remark);
        a.setTimes(times);
        a.setRepeatDays(days);
        // All seeded reminders share one fixed start date.
        a.setStartDate("2026-12-14");
        a.setEnabled(true);
        return a;
    }

    private static AlarmSchedule clock(long alarmId, long time) {
        AlarmSchedule c = new AlarmSchedule();
        c.setAlarmId(alarmId);
        c.setTriggerTime(time);
        return c;
    }

    private static void fill(Activity a, String name, String drug, String remark) {
        ((TextView) a.findViewById(R.id.remind_name_et)).setText(name);
        ((TextView) a.findViewById(R.id.remind_backup_et)).setText(drug);
        ((TextView) a.findViewById(R.id.remind_drug_et)).setText(remark);
    }

    /** Opens the time wheels, turns them to the given entries of R.array.time_all_day and confirms. */
    private static void pickTimes(Activity a, String... times) {
        // The time popup is found as the window added by this click.
        a.findViewById(R.id.remind_date_tv).performClick();
        android.view.View popup = lastWindow(a);
        List<String> all = Arrays.asList(a.getResources().getStringArray(R.array.time_all_day));
        // times must hold four entries, one per wheel in this order, and each must appear in
        // R.array.time_all_day.
        int[] wheels = {R.id.first_date, R.id.second_date, R.id.third_date, R.id.fifth_date};
        for (int i = 0; i < wheels.length; i++) {
            ((WheelView) popup.findViewById(wheels[i])).setCurrentItem(all.indexOf(times[i]));
        }
        popup.findViewById(R.id.determine).performClick();
    }

    private static void pickDays(Activity a, int... boxes) {
        a.findViewById(R.id.remind_week_tv).performClick();
        android.view.View popup = lastWindow(a);
        // Boxes are only checked, never unchecked, so repeated calls add to the earlier choice.
        for (int id : boxes) ((CheckBox) popup.findViewById(id)).setChecked(true);
        popup.findViewById(R.id.determine).performClick();
    }

    private static void pickStartDate(Activity a, int year, int month, int day) {
        a.findViewById(R.id.tv_start_date).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month.
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(50);
    }

    /** The view of the window (popup) shown last over the activity. */
    private static android.view.View lastWindow(Activity a) {
        // ShadowWindowManagerImpl keeps the added views in order, so the last one is the popup the
        // click just opened.
        List<android.view.View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    private static String text(android.view.View row, int id) {
        return text(row.findViewById(id));
    }

    private static String text(android.view.View v) {
        // Fails with a clear assertion when the id is missing from the view.
        assertNotNull(v);
        return ((TextView) v).getText().toString();
    }
}
