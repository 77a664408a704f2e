/*
 * After the server confirms a removal, drops the product from the local cart, gives the adapter
 * the updated list and redraws the cart totals. Any other status shows a generic toast.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

@SuppressWarnings("Convert2Diamond")
class RemoveFromCartCallback extends ResponseCallback<ResponseBean<String>> {
	final ShopProductListActivity activity;
	final ProductBean product;

	RemoveFromCartCallback(ShopProductListActivity activity, ProductBean product) {
		super();
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void onFailure(Request request, Exception error) {
	}

	@Override
	public void onSuccess(ResponseBean<String> response) {
		if (response.getStatus().equals("SD0001")) {
			// refresh items and total
			activity.cartItems.remove(product);
			activity.cartAdapter.setProducts(activity.cartItems);
			activity.cartSize = activity.refreshCartView(activity.cartItems);
		} else {
			activity.postToast("数据异常，请联系网络管理员");
		}
	}
}
