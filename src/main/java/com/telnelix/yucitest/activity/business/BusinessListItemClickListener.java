/*
 * Routes a tap on a business list row to the activity's openShopDetail with the row position; the
 * tapped view and row id are not used.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;
import android.widget.AdapterView;

class BusinessListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final BusinessListActivity_ activity;

	BusinessListItemClickListener(BusinessListActivity_ businessListActivity_) {
		activity = businessListActivity_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openShopDetail(position);
	}
}
