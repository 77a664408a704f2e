/*
 * Opens the product detail for a tapped list row, passing the adapter position to the activity;
 * the row id argument is ignored.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;
import android.widget.AdapterView;

class ShopProductListItemClickListener implements AdapterView.OnItemClickListener {
	final ShopProductListActivity_ activity;

	ShopProductListItemClickListener(ShopProductListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		activity.openProductDetail(index);
	}
}
