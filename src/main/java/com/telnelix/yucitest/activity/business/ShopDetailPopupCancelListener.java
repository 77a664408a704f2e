/*
 * Dismisses the activity's popupWindow on click, the same single call that the close and dismiss
 * listeners make.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class ShopDetailPopupCancelListener
		implements
			android.view.View.OnClickListener {
	final ShopProductDetailActivity activity;

	ShopDetailPopupCancelListener(ShopProductDetailActivity shopprodectdetailactivity) {
		activity = shopprodectdetailactivity;
	}

	@Override
	public void onClick(View view) {
		activity.popupWindow.dismiss();
	}
}
