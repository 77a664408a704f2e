package com.telnelix.yucitest.activity.business;

import android.os.Bundle;
import android.view.View;

import com.telnelix.yucitest.activity.login.LoginActivity_;

class CartClickListener implements View.OnClickListener {
  final ShopProductListActivity activity;

  CartClickListener(ShopProductListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // 结算购物车
    if (!this.activity.isLoggedIn()) {
      // Without login, open LoginActivity_ with request code 101 and no extras, because
      // confirmOrder needs a userId.
      activity.startActivityForResultWithBundle(LoginActivity_.class,
          101, new Bundle[0]);
    } else if (this.activity.cartItems != null && this.activity.cartItems.size() > 0) {
      // The order is submitted only for a non-null, non-empty cart.
      activity.confirmOrder(this.activity.userId);
    } else {
      activity.postToast("购物车还没有商品");
    }
  }
}
