/*
 * Applies a server-confirmed quantity change to the detail activity's cartItems. On status SD0001,
 * each entry whose sku id equals productId gets the requested amount and is put back at its index,
 * and then cartCount is recomputed. Otherwise it shows the ErrorMessages text and reloads the
 * cart, passing the activity along.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ProductSkuBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class ModifyCartItemCallback extends ResponseCallback<ResponseBean<String>> {
  final ShopProductDetailActivity activity;
  final int productId;
  /**
   * The new quantity is stored as is, not added to the old one.
   */
  final int amount;

  ModifyCartItemCallback(ShopProductDetailActivity activity, int productId, int amount) {
    this.activity = activity;
    this.productId = productId;
    this.amount = amount;
  }

  @Override
  public void onFailure(Request netRequest, Exception error) {
    Logger.error("修改购物车商品错误", error.toString());
  }

  @Override
  public void onSuccess(ResponseBean<String> responseBean) {
    ProductBean product;
    if (responseBean.getStatus().equals("SD0001")) {
      // fetch correct product and update content
      for (int i = 0; i < activity.cartItems.size(); i++) {
        if (activity.cartItems.get(i).getProduct().getId() == productId) {
          product = activity.cartItems.get(i);

          // 遍历 cartItems，更新对应商品的amount值
          ProductSkuBean productSkuBean = product.getProduct();
          productSkuBean.setStock(productSkuBean.getStock() + 1);
          product.setProduct(productSkuBean);
          product.setAmount(amount);
          // Removing then adding at index i keeps the list's size and order, so the loop index
          // stays valid while the loop goes on.
          activity.cartItems.remove(i);
          activity.cartItems.add(i, product);
        }
      }
      // refresh cart UI
      activity.cartCount = activity.refreshCart(activity.cartItems);
    } else {
      activity.postToast(ErrorMessages.getMessage(responseBean.getStatus()));
      activity.loadCart(activity.businessId, activity.userId, false, false, activity);
    }

  }
}
