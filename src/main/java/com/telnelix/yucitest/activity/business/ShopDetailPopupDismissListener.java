/*
 * Dismisses popupWindow on click. The field is read at click time, so it must already be assigned
 * on the activity.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class ShopDetailPopupDismissListener
		implements
			android.view.View.OnClickListener {
	final ShopProductDetailActivity activity;

	ShopDetailPopupDismissListener(ShopProductDetailActivity shopprodectdetailactivity) {
		activity = shopprodectdetailactivity;
	}

	@Override
	public void onClick(View view) {
		activity.popupWindow.dismiss();
	}
}
