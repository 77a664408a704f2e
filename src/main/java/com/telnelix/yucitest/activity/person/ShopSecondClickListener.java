/*
 * Passes any click on its view to the shop activity's onItemClicked method, along with that view.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class ShopSecondClickListener implements View.OnClickListener {
	
	final ShopActivity_ activity;

	ShopSecondClickListener(ShopActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onItemClicked(v);

	}

}
