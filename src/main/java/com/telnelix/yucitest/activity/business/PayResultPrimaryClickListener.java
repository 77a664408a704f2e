/*
 * Passes each click to the pay result activity's onViewClick, so the activity's own code handles
 * it using the clicked view.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class PayResultPrimaryClickListener implements android.view.View.OnClickListener {
	final PayResultActivity_ activity;

	PayResultPrimaryClickListener(PayResultActivity_ payResultActivity_) {
		activity = payResultActivity_;
	}

	@Override
	public void onClick(View view) {
		activity.onViewClick(view);
	}
}
