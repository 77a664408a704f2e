/*
 * Adds one unit of a product to the cart from the product list. A user who is not logged in is
 * sent to the login screen with request code 101. Otherwise the product's current amount plus one
 * is kept in the activity's selectedIndex and sent to updateCartItem; for example, an amount of 2
 * is sent as 3.
 */
package com.telnelix.yucitest.activity.business;

import android.os.Bundle;

import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.mode.ProductBean;

class ShopDetailAddToCartListener
		implements
			com.telnelix.yucitest.adapter.ProductAdapter.AddListener {
	final ShopProductDetailActivity activity;

	ShopDetailAddToCartListener(ShopProductDetailActivity shopprodectdetailactivity) {
		activity = shopprodectdetailactivity;
	}

	@Override
	public void onAdd(ProductBean productbean) {
		if (!activity.isLoggedIn()) {
			activity.startActivityForResultWithBundle(LoginActivity_.class,
					101, new Bundle[0]);
			return;
		} else {
			activity.selectedIndex = productbean.getAmount();
			activity.selectedIndex++;
			activity.updateCartItem(activity.businessId, activity.userId,
					productbean.getProduct().getId(), activity.selectedIndex);
			return;
		}
	}
}
