/*
 * Forwards clicks to the pay result activity's onViewClick exactly as the primary listener does,
 * so one handler serves both click sources.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class PayResultSecondaryClickListener implements android.view.View.OnClickListener {
	final PayResultActivity_ activity;

	PayResultSecondaryClickListener(PayResultActivity_ payResultActivity_) {
		activity = payResultActivity_;
	}

	@Override
	public void onClick(View view) {
		activity.onViewClick(view);
	}
}
