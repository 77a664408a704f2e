/*
 * Forwards the click to handleClick with the view, sharing one activity handler with the other
 * shop-list buttons.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class ShopProductListCheckoutClickListener implements View.OnClickListener {
	final ShopProductListActivity_ activity;

	ShopProductListCheckoutClickListener(ShopProductListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleClick(v);
	}
}
