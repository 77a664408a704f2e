/*
 * Caches a page of product SKUs, passes the server's total record count to the pull-to-refresh
 * view and shows the products. A null detail gives an error toast, and failures are ignored.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ProductSkuBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import java.util.List;

import com.squareup.okhttp.Request;

class ProductSkuListCallback extends ResponseCallback<ResponseBean<List<ProductSkuBean>>> {
	final ShopProductListActivity activity;

	ProductSkuListCallback(ShopProductListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, Exception error) {
	}

	@Override
	public void onSuccess(ResponseBean<List<ProductSkuBean>> response) {
		if (response.getDetail() != null) {
			// The cache is replaced, not appended to, so showProducts receives only this
			// response's list.
			activity.skuCache = response.getDetail();
			activity.pullToRefresh.setTotalCount(response.getTotalRecordNum());
			activity.showProducts(activity.skuCache);
		} else {
			activity.postToast("数据异常，请联系网络管理员");
		}
	}
}
