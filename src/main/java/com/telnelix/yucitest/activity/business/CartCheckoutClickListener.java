/*
 * Empties a non-empty cart on click: it clears the product adapter, calls clearCart for the
 * current business and user, and recounts from an empty list. A null or empty cart only gets a
 * toast.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

import java.util.ArrayList;

class CartCheckoutClickListener implements android.view.View.OnClickListener {
	final ShopProductDetailActivity activity;

	CartCheckoutClickListener(ShopProductDetailActivity shopprodectdetailactivity) {
		activity = shopprodectdetailactivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.cartItems != null && activity.cartItems.size() > 0) {
			activity.productListAdapter.clear();
			activity.clearCart(activity.businessId, activity.userId);
			activity.cartCount = activity.refreshCart(new ArrayList());
		} else {
			activity.postToast("购物车还没有商品~");
		}
	}
}
