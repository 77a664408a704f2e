/*
 * Dialog button handler that dismisses the dialog, sets the result to OK and finishes the
 * activity, so the caller receives a success result.
 */
package com.telnelix.yucitest.activity.business;

import android.app.Activity;
import android.content.DialogInterface;

class OrderDialogDismissListener implements DialogInterface.OnClickListener {
	final BalanceActivity activity;

	OrderDialogDismissListener(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
