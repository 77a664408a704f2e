/*
 * Sends a click on its view to the activity's common onViewClick method, passing the view.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class BalancePaymentClickListener implements View.OnClickListener {
	final BalanceActivity_ activity;

	BalancePaymentClickListener(BalanceActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onViewClick(view);
	}
}
