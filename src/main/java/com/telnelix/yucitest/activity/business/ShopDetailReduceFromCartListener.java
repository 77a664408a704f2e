/*
 * Takes one unit of a product out of the cart, sending a logged-out user to login with request
 * code 101 first. The product's amount minus one is stored in the activity's selectedIndex.
 */
package com.telnelix.yucitest.activity.business;

import android.os.Bundle;

import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.mode.ProductBean;

class ShopDetailReduceFromCartListener
		implements
			com.telnelix.yucitest.adapter.ProductAdapter.RemoveListener {
	final ShopProductDetailActivity activity;

	ShopDetailReduceFromCartListener(ShopProductDetailActivity shopprodectdetailactivity) {
		activity = shopprodectdetailactivity;
	}

	@Override
	public void onRemove(ProductBean productbean) {
		if (!activity.isLoggedIn()) {
			activity.startActivityForResultWithBundle(LoginActivity_.class,
					101, new Bundle[0]);
			return;
		} else {
			activity.selectedIndex = productbean.getAmount();
			activity.selectedIndex--;
			// At zero or below, the line is removed instead of updated. An amount of 1 becomes 0
			// and calls removeFromCart; an amount of 3 becomes 2 and calls updateCartItem.
			if (activity.selectedIndex <= 0) {
				activity.removeFromCart(activity.businessId, activity.userId,
						productbean);
			} else {
				activity.updateCartItem(activity.businessId, activity.userId,
						productbean.getProduct().getId(),
						activity.selectedIndex);
			}
			return;
		}
	}
}
