/*
 * Forwards any click to the shop activity's onItemClicked method, passing the clicked view.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class ShopFirstClickListener implements View.OnClickListener {

	final ShopActivity_ activity;

	ShopFirstClickListener(ShopActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onItemClicked(v);

	}

}
