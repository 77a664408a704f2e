/*
 * Bound to one list row: it keeps the row position and, on each toggle, reads that position from
 * the adapter's list and forwards the AlarmInfo and new checked state to the adapter's
 * OnAlarmCheckedListener.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.widget.CompoundButton;

class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final AlarmListAdapter adapter;
    final int position;

    AlarmSwitchListener(AlarmListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
        adapter.onCheckedListener.onAlarmChecked(adapter.alarms.get(position), isChecked);
    }

}
