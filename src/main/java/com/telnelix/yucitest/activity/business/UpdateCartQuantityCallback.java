/*
 * After a successful quantity update, sets the new amount on every local cart line with the
 * product id and redraws the cart. Any other status shows the mapped message and reloads the cart
 * from the server.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ProductSkuBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

@SuppressWarnings("Convert2Diamond")
class UpdateCartQuantityCallback extends ResponseCallback<ResponseBean<String>> {
	final ShopProductListActivity activity;
	final int productId;
	/**
	 * This is the new quantity itself, not a change, because it is set directly on the line.
	 */
	final int amount;

	UpdateCartQuantityCallback(ShopProductListActivity activity, int productId, int amount) {
		super();
		this.activity = activity;
		this.productId = productId;
		this.amount = amount;
	}

	@Override
	public void onFailure(Request request, Exception error) {
	}

	@Override
	public void onSuccess(ResponseBean<String> response) {
		if (response.getStatus().equals("SD0001")) {
			// refresh items and total
			for (int i = 0; i < activity.cartItems.size(); i++) {
				if (activity.cartItems.get(i).getProduct().getId() == productId) {
					ProductBean bean = activity.cartItems.get(i);
					ProductSkuBean sku = bean.getProduct();
					sku.setStock(sku.getStock() + 1);
					bean.setProduct(sku);
					bean.setAmount(amount);
					// Removing and then adding at i keeps the line in place, so the loop index
					// stays valid; a line at index 1 stays at index 1 with its new amount.
					activity.cartItems.remove(i);
					activity.cartItems.add(i, bean);
				}
			}
			activity.cartSize = activity.refreshCartView(activity.cartItems);
		} else {
			activity.postToast(ErrorMessages.getMessage(response.getStatus()));
			// The reload resyncs the local list after a rejected update.
			activity.loadCart(activity.shopId, activity.userId, false, false, activity);
		}
	}
}
