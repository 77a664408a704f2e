/*
 * Handles the cart contents response: on success it replaces the activity's cart list, redraws the
 * cart, and can open the cart popup and reload shop info. A failing status shows the mapped
 * message; a network failure shows a fixed string resource.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

import com.squareup.okhttp.Request;

@SuppressWarnings("Convert2Diamond")
class ProductListCallback extends ResponseCallback<ResponseBean<List<ProductBean>>> {
	final ShopProductListActivity activity;
	/**
	 * When true, the cart popup opens after the redraw.
	 */
	final boolean scrollToTop;
	final boolean refreshSummary;

	ProductListCallback(ShopProductListActivity activity, boolean scrollToTop, boolean refreshSummary) {
		super();
		this.activity = activity;
		this.scrollToTop = scrollToTop;
		this.refreshSummary = refreshSummary;
	}

	@Override
	public void onFailure(Request request, Exception error) {
		activity.postToastRes(R.string.fail_msg);
	}

	@Override
	public void onSuccess(ResponseBean<List<ProductBean>> response) {
		if (response.getStatus().equals("SD0001")) {
			// refresh cart items
			if (response.getDetail() != null) {
				activity.cartItems = response.getDetail();
				activity.cartSize = activity.refreshCartView(activity.cartItems);
			} else {
				// A null detail redraws the view from an empty list, while cartItems itself is
				// left unchanged.
				List<ProductBean> items = new ArrayList<ProductBean>();
				activity.cartSize = activity.refreshCartView(items);
			}
			// check and popup
			if (scrollToTop)
				activity.showCartPopup(activity.bottomBarLayout, activity.cartItems);
			// Shop info reloads only after the cart has been refreshed.
			if (refreshSummary)
				activity.loadShopInfo();
		} else {
			activity.postToast(ErrorMessages.getMessage(response.getStatus()));
		}
	}
}
