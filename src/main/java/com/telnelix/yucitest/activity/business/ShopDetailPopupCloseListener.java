/*
 * Dismisses the activity's shared popupWindow when clicked, the same call made by the cancel and
 * dismiss listeners.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class ShopDetailPopupCloseListener
		implements
			android.view.View.OnClickListener {
	final ShopProductDetailActivity activity;

	ShopDetailPopupCloseListener(ShopProductDetailActivity shopprodectdetailactivity) {
		activity = shopprodectdetailactivity;
	}

	@Override
	public void onClick(View view) {
		activity.popupWindow.dismiss();
	}
}
