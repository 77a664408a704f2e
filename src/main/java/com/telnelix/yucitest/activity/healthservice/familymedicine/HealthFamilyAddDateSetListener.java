/*
 * Date-picker callback that copies the chosen date into the add activity's year, month and day
 * fields, then calls setPickedDate.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class HealthFamilyAddDateSetListener implements DatePickerDialog.OnDateSetListener {
        final HealthFamilyAddActivity activity;
		HealthFamilyAddDateSetListener(HealthFamilyAddActivity paramHealthFamilyAddActivity) {
			activity=paramHealthFamilyAddActivity;
		}

		@Override
        public void onDateSet(DatePicker datePicker, int year, int month,
                int dayOfMonth) {
            activity.year = year;
            // DatePickerDialog delivers a zero-based month, so January is stored here as 0.
            activity.month = month;
            activity.day = dayOfMonth;
            activity.setPickedDate();
        }
    }
