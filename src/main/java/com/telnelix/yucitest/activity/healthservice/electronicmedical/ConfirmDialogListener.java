/*
 * Dialog button handler that looks up the record at the stored position in the activity's records
 * and asks the activity to delete it by id, passing that position. The position is fixed at
 * construction, so the records list must not shift before the click.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final ElectronicMedicalRecordActivity activity;
	final int position;

	ConfirmDialogListener(ElectronicMedicalRecordActivity g, int position) {
		activity = g;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String recordId = activity.records.get(position).getId();
		activity.deleteRecord(recordId, position);
	}
}
