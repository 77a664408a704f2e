/*
 * Adapter for the reminder list: each row shows the backup, name and drug name, a shortened
 * repeat-day label and an on/off checkbox. A checkbox toggle goes through AlarmSwitchListener,
 * which looks up the row's AlarmInfo and hands it to the OnAlarmCheckedListener registered with
 * setOnCheckedListener.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.StringUtils;

import java.util.List;

public class AlarmListAdapter extends BaseAdapter {

    private Context context;
    /**
     * AlarmSwitchListener reads this directly and calls it with no null check, so it must be set
     * before any row checkbox is toggled.
     */
    OnAlarmCheckedListener onCheckedListener;

    final List<AlarmInfo> alarms;

    public AlarmListAdapter(Context context, List<AlarmInfo> alarms) {
        this.context = context;
        this.alarms = alarms;
    }

    @Override
    public int getCount() {
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.alarm_time, null);
        TextView labelTv = (TextView) view.findViewById(R.id.label);
        TextView nameTv = (TextView) view.findViewById(R.id.name);
        TextView backupTv = (TextView) view.findViewById(R.id.backup);
        TextView repeatDayTv = (TextView) view.findViewById(R.id.daysOfWeek);
        labelTv.setText(alarms.get(position).getBackup());
        nameTv.setText(alarms.get(position).getName());
        backupTv.setText(alarms.get(position).getDrugName());
        repeatDayTv.setText(formatRepeat(alarms.get(position).getRepeatDays()));
        CheckBox mEnabledCheckBox = (CheckBox) view.findViewById(R.id.clock_onoff);
        // Only disabled reminders force the box off. This runs before the change listener is
        // attached, so setting the state here reports no change.
        if (!alarms.get(position).isEnabled()) {
            mEnabledCheckBox.setChecked(false);
        }
        mEnabledCheckBox.setOnCheckedChangeListener(new AlarmSwitchListener(this, position)

        );

        return view;
    }

    public void setOnCheckedListener(OnAlarmCheckedListener listener) {
        onCheckedListener = listener;
    }

    /**
     * Exact matches on the full Sunday-to-Saturday list or the Monday-to-Friday list, in that
     * order, become 每天 or 工作日. Otherwise only the first 周 is kept, so "周一,周三" becomes "周一,三".
     * Strings shorter than three characters pass through unchanged, and null or empty becomes "".
     */
    private String formatRepeat(String repeatDays) {
        if (StringUtils.isEmpty(repeatDays)) {
            repeatDays = "";
        } else if (repeatDays.equals("周日,周一,周二,周三,周四,周五,周六")) {
            repeatDays = "每天";
        } else if (repeatDays.equals("周一,周二,周三,周四,周五")) {
            repeatDays = "工作日";
        } else if (repeatDays.length() >= 3) {
            repeatDays = repeatDays.substring(0, 2)
                    + repeatDays.substring(2, repeatDays.length()).replace("周", "");
        }
        return repeatDays;
    }

    public interface OnAlarmCheckedListener {
        public void onAlarmChecked(AlarmInfo alarm, boolean isChecked);
    }
}
