/*
 * Copies the date picked in a DatePickerDialog into the year, month and day fields of
 * SetAlarmByUser, and shows it as year-month-day in startDateText.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final SetAlarmByUser user;

    DateSetListener(SetAlarmByUser user){
        this.user =user;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        user.year = year;
        user.month = monthOfYear;
        user.day = dayOfMonth;
        // monthOfYear is zero-based and is stored as it comes, but shown plus one and zero-padded,
        // e.g. monthOfYear 8 and day 7 show as 09 and 07.
        user.startDateText.setText(year + "-" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-"
                + ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth));
    }
}
