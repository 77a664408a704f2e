/*
 * Receives one product's SKU details. A non-null detail is stored in the activity's productSku and
 * handed to showSku. A null detail shows a toast asking the user to contact the network
 * administrator.
 */
package com.telnelix.yucitest.activity.business;

import android.util.Log;

import com.telnelix.yucitest.mode.ProductSkuBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class ProductDetailCallback extends ResponseCallback<ResponseBean<ProductSkuBean>> {
	final ShopProductDetailActivity activity;

	ProductDetailCallback(ShopProductDetailActivity shopprodectdetailactivity) {
		activity = shopprodectdetailactivity;
	}

	@Override
	public void onFailure(Request netrequest, Exception exception) {
		// Failures are only logged; the user sees nothing.
		Log.e("单个商品详细信息错误", exception.toString());
	}

	@Override
	public void onSuccess(ResponseBean<ProductSkuBean> responsebean) {
		// The status is not checked here; only whether a detail is present decides the branch.
		if (responsebean.getDetail() != null) {
			Logger.debug("单个商品详细信息返回", responsebean.getDetail().toString());
			activity.productSku = responsebean.getDetail();
			activity.showSku(activity.productSku);
		} else {
			activity.postToast("数据异常,请联系网络管理员");
		}
	}
}
