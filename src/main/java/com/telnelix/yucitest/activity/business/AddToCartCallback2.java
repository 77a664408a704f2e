/*
 * Applies a successful add-to-cart response to the activity's local cart list and then redraws the
 * cart, so the view updates without a reload. If a line with the same product id exists, its
 * amount goes up by one in place; otherwise a new line with amount 1 is appended. Any other status
 * shows the mapped error message and reloads the whole cart from the server.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ProductSkuBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

import com.squareup.okhttp.Request;

@SuppressWarnings("Convert2Diamond")
class AddToCartCallback2 extends ResponseCallback<ResponseBean<String>> {
	final ShopProductListActivity activity;
	final ProductBean product;

	AddToCartCallback2(ShopProductListActivity activity, ProductBean product) {
		super();
		this.activity = activity;
		this.product = product;
	}

	/**
	 * Network failures are ignored, so the local cart stays as it was.
	 */
	@Override
	public void onFailure(Request request, Exception error) {
	}

	@Override
	public void onSuccess(ResponseBean<String> response) {
		if (response != null) {
			if (response.getStatus().equals("SD0001")) {
				ProductBean bean = new ProductBean();
				int id = product.getProduct().getId();
				if (activity.cartItems.size() > 0) {
					// The map is keyed by product id as a string; if two lines share an id, the
					// later line wins.
					Map<String, ProductBean> itemMap = new HashMap<String, ProductBean>();
					for (ProductBean item : activity.cartItems)
						itemMap.put(String.valueOf(item.getProduct().getId()), item);
					if (itemMap.containsKey(String.valueOf(id))) {
						bean.setAmount(itemMap.get(String.valueOf(id)).getAmount() + 1);
						ProductSkuBean sku = product.getProduct();
						sku.setStock(sku.getStock() + 1);
						bean.setProduct(sku);
						itemMap.put(String.valueOf(id), product);
						int i;
						int idx = 0;
						// Keeps the last index whose id matches; the containsKey check means at
						// least one line matches.
						for (i = 0; i < activity.cartItems.size(); i++)
							idx = activity.cartItems.get(i).getProduct().getId() == id ? i : idx;
						activity.cartItems.remove(idx);
						// Removing and then adding at idx keeps the line's position: an item at
						// index 2 with amount 3 becomes amount 4, still at index 2.
						activity.cartItems.add(idx, bean);
					} else {
						bean.setAmount(1);
						ProductSkuBean sku = product.getProduct();
						sku.setStock(sku.getStock() + 1);
						bean.setProduct(sku);
						activity.cartItems.add(bean);
					}
				} else {
					bean.setAmount(1);
					ProductSkuBean sku = product.getProduct();
					sku.setStock(sku.getStock() + 1);
					bean.setProduct(sku);
					activity.cartItems.add(bean);
				}
				// The value returned by refreshCartView becomes the stored cart size.
				activity.cartSize = activity.refreshCartView(activity.cartItems);
			} else {
				activity.postToast(ErrorMessages.getMessage(response.getStatus()));
				activity.loadCart(activity.shopId, activity.userId, false, false, null);
			}
		}
	}
}
