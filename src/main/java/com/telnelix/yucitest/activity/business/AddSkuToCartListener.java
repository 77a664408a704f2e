/*
 * Adds a tapped SKU to the cart as a single unit, or sends a user who is not logged in to the
 * login screen first.
 */
package com.telnelix.yucitest.activity.business;

import android.os.Bundle;

import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.adapter.ProductSkuAdapter;
import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ProductSkuBean;

@SuppressWarnings("Convert2Diamond")
class AddSkuToCartListener implements ProductSkuAdapter.AddListener {
	final ShopProductListActivity activity;

	AddSkuToCartListener(ShopProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdd(ProductSkuBean sku) {
		if (!activity.isLoggedIn()) {
			// Request code 101 is passed with an empty bundle array, so the login screen starts
			// with no extras.
			activity.startActivityForResultWithBundle(LoginActivity_.class, 101, new Bundle[0]);
		} else {
			// Each tap sends an amount of 1, not the line's running total.
			ProductBean bean = new ProductBean();
			bean.setAmount(1);
			bean.setProduct(sku);
			activity.addToCart(activity.shopId, activity.userId, bean);
		}
	}
}
