/*
 * Dialog key handler that dismisses the dialog on the Back key and returns true for every key, so
 * all key events, Back or not, count as consumed.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	final ElectronicMedicalRecordActivity activity;

	DialogKeyListener(ElectronicMedicalRecordActivity g) {
		activity = g;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
		}
		return true;
	}
}
