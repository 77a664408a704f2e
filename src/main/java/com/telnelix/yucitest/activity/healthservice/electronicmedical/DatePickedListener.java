/*
 * Stores the date picked in the dialog on the activity and shows it in the date view as
 * year-month-day.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    final ElectronicMedicalRecordDetailActivity activity;

    DatePickedListener(ElectronicMedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The raw zero-based month is kept in the activity's fields, unlike the shown text.
        activity.year = year;
        activity.month = month;
        activity.day = day;
        // One is added to the zero-based month, which is then padded to two digits, so index 0
        // shows "01" and index 10 shows "11". The day is appended unpadded, so day 5 shows "5".
        StringBuilder builder = new StringBuilder()
                .append(year).append("-")
                .append((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
                .append("-").append(day);
        activity.dateView.setText(builder.toString());
    }
}
