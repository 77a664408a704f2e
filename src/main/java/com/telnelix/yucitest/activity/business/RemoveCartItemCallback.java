/*
 * Removes one product from the detail activity's cart once the server reports status SD0001. It
 * then gives the list to productListAdapter and recomputes cartCount; other statuses show a fixed
 * toast.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class RemoveCartItemCallback extends ResponseCallback<ResponseBean<String>> {
  final ShopProductDetailActivity activity;
  final ProductBean product;

  RemoveCartItemCallback(ShopProductDetailActivity activity, ProductBean product) {
    this.activity = activity;
    this.product = product;
  }

  @Override
  public void onFailure(Request netRequest, Exception error) {
    Logger.error("Tag", error.toString());
  }

  @Override
  public void onSuccess(ResponseBean<String> responseBean) {
    if (responseBean.getStatus().equals("SD0001")) {
      // remove(Object) drops the first element equal to product, so the bean must be that entry or
      // equal to it.
      activity.cartItems.remove(product);
      // refresh cart UI
      activity.productListAdapter.setProducts(activity.cartItems);
      activity.cartCount = activity.refreshCart(activity.cartItems);
    } else {
      activity.postToast("数据异常，请联系网络管理员");
    }
  }
}
