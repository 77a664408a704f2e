/*
 * Handles the cart query reply by storing the returned products in the activity's cartItems and
 * recounting them through refreshCart. Two constructor flags choose follow-up work after status
 * SD0001: the first opens the cart popup over the shop list, and the second then calls checkout. A
 * failed request logs the exception and toasts the fail_msg string. Any other status toasts the
 * text ErrorMessages returns for it.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

class CartLoadCallback
		extends
			ResponseCallback<ResponseBean<List<ProductBean>>> {
	final ShopProductDetailActivity activity;
	/**
	 * When true, a successful load opens the cart popup with the fresh items.
	 */
	final boolean refreshAdapter;
	/**
	 * When true, a successful load calls checkout after any popup; both flags may be set.
	 */
	final boolean hideProgress;

	CartLoadCallback(ShopProductDetailActivity shopprodectdetailactivity,
			boolean flag, boolean flag1) {
		activity = shopprodectdetailactivity;
		refreshAdapter = flag;
		hideProgress = flag1;
	}

	@Override
	public void onFailure(Request netrequest, Exception exception) {
		Logger.error("error", exception.toString());
		activity.postToastRes(R.string.fail_msg);
	}

	@Override
	public void onSuccess(ResponseBean<List<ProductBean>> responsebean) {
		if (responsebean.getStatus().equals("SD0001")) {
			if (responsebean.getDetail() != null) {
				Logger.debug("查询购物车里的商品返回", responsebean.getDetail().toString());
				activity.cartItems = responsebean.getDetail();
				activity.cartCount = activity
						.refreshCart(activity.cartItems);
			} else {
				// A null detail counts as an empty cart for both the count and cartItems.
				ArrayList arraylist = new ArrayList();
				activity.cartItems = arraylist;
				activity.cartCount = activity.refreshCart(arraylist);
			}
			if (refreshAdapter) {
				activity.showCartPopup(activity.shopListLayout,
						activity.cartItems);
			}
			if (hideProgress) {
				activity.checkout();
			}
		} else {
			activity.postToast(ErrorMessages.getMessage(responsebean.getStatus()));
		}
	}
}
