/*
 * Closes the pay result screen on click by finishing PayResultActivity.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class PayResultFinishListener implements android.view.View.OnClickListener {
	final PayResultActivity activity;

	PayResultFinishListener(PayResultActivity payResultActivity) {
		activity = payResultActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
