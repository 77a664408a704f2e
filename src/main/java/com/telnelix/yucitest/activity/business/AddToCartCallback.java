/*
 * Handles the server reply to an add-to-cart request and mirrors the addition into the detail
 * activity's cartItems list. On status SD0001 it builds a new ProductBean for the product's id. It
 * either replaces the existing cart entry with one whose amount is one higher, or appends a new
 * entry with amount 1. Then it recomputes cartCount through refreshCart. Any other status shows
 * the ErrorMessages text and reloads the cart; transport failures are only logged.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ProductSkuBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.util.HashMap;
import java.util.Map;

import com.squareup.okhttp.Request;

class AddToCartCallback extends ResponseCallback<ResponseBean<String>> {
  final ShopProductDetailActivity activity;
  final ProductBean product;

  AddToCartCallback(ShopProductDetailActivity activity, ProductBean product) {
    this.activity = activity;
    this.product = product;
  }

  @Override
  public void onFailure(Request netRequest, Exception error) {
    Logger.error("添加到购物车错误", error.toString());
  }

  @Override
  public void onSuccess(ResponseBean<String> repBean) {
    ProductBean product1;
    // A null response leaves the cart untouched and shows nothing.
    if (repBean != null) {
      if (repBean.getStatus().equals("SD0001")) {
        // 添加成功后把该商品加入 cartItems
        product1 = new ProductBean();
        int productId = this.product.getProduct().getId();
        if (activity.cartItems.size() > 0) {
          // Keying entries by id as a string makes the existence check one lookup; with repeated
          // ids the last entry wins.
          Map<String, ProductBean> productMap = new HashMap<String, ProductBean>();
          for (ProductBean productBean : activity.cartItems) {
            productMap.put(String.valueOf(productBean.getProduct().getId()), productBean);
          }
          if (productMap.containsKey(String.valueOf(productId))) {
            // The new bean takes the old entry's amount plus one, so an amount of 2 becomes 3, and
            // the old bean is replaced rather than changed.
            product1.setAmount(productMap.get(String.valueOf(productId)).getAmount() + 1);
            ProductSkuBean productSkuBean1 = this.product.getProduct();
            productSkuBean1.setStock(productSkuBean1.getStock() + 1);
            product1.setProduct(productSkuBean1);
            productMap.put(String.valueOf(productId), this.product);
            int oldIndex = 0;
            // The loop has no break, so with duplicate ids the last match wins. For ids [7, 9] and
            // productId 9, oldIndex ends as 1, and the new bean is put back at index 1, keeping
            // the list order.
            for (int i = 0; i < activity.cartItems.size(); i++) {
              if (activity.cartItems.get(i).getProduct()
                  .getId() == productId) {
                oldIndex = i;
              }
            }
            activity.cartItems.remove(oldIndex);
            activity.cartItems.add(oldIndex, product1);
          } else {
            product1.setAmount(1);
            ProductSkuBean productSkuBean1 = this.product.getProduct();
            productSkuBean1.setStock(productSkuBean1.getStock() + 1);
            product1.setProduct(productSkuBean1);
            activity.cartItems.add(product1);
          }
        } else {
          // 购物车为空，这里添加新商品
          product1.setAmount(1);
          ProductSkuBean productSkuBean1 = this.product.getProduct();
          productSkuBean1.setStock(productSkuBean1.getStock() + 1);
          product1.setProduct(productSkuBean1);
          activity.cartItems.add(product1);
        }
        // refreshCart must see the updated list, so it runs after every branch has changed
        // cartItems.
        activity.cartCount = activity.refreshCart(activity.cartItems);
      } else {
        activity.postToast(ErrorMessages.getMessage(repBean.getStatus()));
        activity.loadCart(activity.businessId, activity.userId, false, false, null);
      }
    }
  }
}
