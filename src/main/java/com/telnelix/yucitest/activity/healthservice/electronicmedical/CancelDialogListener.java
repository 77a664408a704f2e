/*
 * Dialog button handler whose click does nothing; it only keeps the
 * ElectronicMedicalRecordActivity it was built with.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final ElectronicMedicalRecordActivity activity;

	CancelDialogListener(ElectronicMedicalRecordActivity g) {
		activity = g;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
