/*
 * Empties the shop's cart on click: it clears the cart adapter, calls clearCart for this shop and
 * user, and redraws the cart view from an empty list. When the cart is null or empty it only shows
 * a toast.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

import com.telnelix.yucitest.mode.ProductBean;

import java.util.ArrayList;
import java.util.List;

class CheckoutClickListener implements View.OnClickListener {
  final ShopProductListActivity activity;

  CheckoutClickListener(ShopProductListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // 清空购物车
    if (activity.cartItems != null && activity.cartItems.size() > 0) {
      activity.cartAdapter.clear();
      activity.clearCart(activity.shopId, this.activity.userId);
      List<ProductBean> productList = new ArrayList<ProductBean>();
      // Refreshing with an empty list resets cartSize to the result for no products.
      activity.cartSize = activity.refreshCartView(productList);
    } else {
      activity.postToast("购物车还没有商品~");
    }
  }
}
