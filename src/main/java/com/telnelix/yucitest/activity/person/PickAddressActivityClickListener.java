/*
 * Sends any click on its view to the activity's onBackPressed, so the view acts as a back button.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class PickAddressActivityClickListener implements View.OnClickListener {
	
	final PickAdressActivity_ activity;

	PickAddressActivityClickListener(PickAdressActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
