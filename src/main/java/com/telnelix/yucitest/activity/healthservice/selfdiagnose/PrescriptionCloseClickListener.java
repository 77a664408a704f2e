/*
 * Click handler for the prescription screen's close control: it finishes PrescriptionActivity and
 * then starts HomeActivity_ from it, sending the user back to the home screen.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.HomeActivity_;

class PrescriptionCloseClickListener implements View.OnClickListener {

	final PrescriptionActivity activity;

	PrescriptionCloseClickListener(PrescriptionActivity prescriptionActivity) {
		activity = prescriptionActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.startActivity(new Intent(activity, HomeActivity_.class));
	}

}
