/*
 * Click handler that passes the clicked view unchanged to the detail activity's onDateClick; it
 * matches the other numbered date listeners.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.view.View;

class FourthDateClickListener implements View.OnClickListener {

	final ElectronicMedicalRecordDetailActivity_ activity;

	FourthDateClickListener(ElectronicMedicalRecordDetailActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onDateClick(v);
	}

}
