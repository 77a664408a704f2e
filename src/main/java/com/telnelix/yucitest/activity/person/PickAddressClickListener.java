/*
 * Any click on its view opens the add-address flow through the activity's openAddAddress method.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class PickAddressClickListener implements View.OnClickListener {
	
	final PickAdressActivity activity;

	PickAddressClickListener(PickAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openAddAddress();
	}

}
