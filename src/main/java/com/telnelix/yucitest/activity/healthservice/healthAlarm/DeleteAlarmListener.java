package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.R;

import java.io.Serializable;

class DeleteAlarmListener implements DialogInterface.OnClickListener {

    final ClockMainActivity activity;

    final int position;

    DeleteAlarmListener(ClockMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes the alarm, then broadcasts the removal: AlarmServic cancels the alarm's clocks
        // and deletes their rows. All of this happens before the list entry is removed, because
        // each step reads the alarm by position.
        activity.dbManager.deleteAlarm(activity.alarms.get(position));

        // 删除闹钟广播
        Intent intent = new Intent();
        intent.setAction("cansleClock");
        intent.putExtra("alarm", (Serializable) activity.alarms.get(position));
        activity.sendBroadcast(intent);

        activity.alarms.remove(position);
        // When the last alarm is gone, the empty-state view replaces the list.
        if (activity.alarms.size() == 0) {
            activity.alarmEmptyLayout.setVisibility(View.VISIBLE);
            activity.alarmEmptyLayout.setErrorImage(R.drawable.ic_pillsreminder);
            activity.alarmEmptyLayout.setErrorText("快去添加用药提醒吧");
        } else {
            activity.alarmEmptyLayout.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

}
