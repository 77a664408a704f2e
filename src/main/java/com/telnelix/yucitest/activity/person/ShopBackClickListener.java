/*
 * Goes back from the shop screen, then sets the transition so the next screen slides in from the
 * left and this one slides out to the right.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class ShopBackClickListener implements View.OnClickListener {
	
	final ShopActivity activity;

	ShopBackClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
		activity.overridePendingTransition(
				android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);

	}

}
