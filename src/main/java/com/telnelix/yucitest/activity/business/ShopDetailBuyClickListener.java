/*
 * Starts the order flow on click. An empty or missing stored userId opens the login screen for
 * result 101, and any other id goes to confirmOrder.
 */
package com.telnelix.yucitest.activity.business;

import android.os.Bundle;
import android.view.View;

import com.telnelix.yucitest.activity.login.LoginActivity_;

class ShopDetailBuyClickListener
		implements
			android.view.View.OnClickListener {
	final ShopProductDetailActivity activity;

	ShopDetailBuyClickListener(ShopProductDetailActivity shopprodectdetailactivity) {
		activity = shopprodectdetailactivity;
	}

	@Override
	public void onClick(View view) {
		String s = activity.preferences.getString("userId", "");
		// Unlike the cart listeners, this checks login through the stored preference rather than
		// through isLoggedIn.
		if (s.equals("")) {
			activity.startActivityForResultWithBundle(LoginActivity_.class,
					101, new Bundle[0]);
			return;
		} else {
			activity.confirmOrder(s);
			return;
		}
	}
}
