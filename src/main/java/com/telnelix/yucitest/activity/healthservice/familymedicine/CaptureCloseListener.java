/*
 * Click handler that ends the capture screen by calling finish on the activity given at
 * construction.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.view.View;

class CaptureCloseListener implements View.OnClickListener {
    final MipcaActivityCapture activity;
	CaptureCloseListener(MipcaActivityCapture paramMipcaActivityCapture) {
		activity=paramMipcaActivityCapture;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
