/*
 * When the business-hours popup reports that it was dismissed, this calls dismiss on it again.
 */
package com.telnelix.yucitest.activity.person;

import android.widget.PopupWindow;

class BusinessTimeDismissListener implements PopupWindow.OnDismissListener {
	
	final ShopActivity activity;

	BusinessTimeDismissListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.timePopup.dismiss();
	}

}
