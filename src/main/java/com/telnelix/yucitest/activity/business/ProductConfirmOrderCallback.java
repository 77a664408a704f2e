/*
 * Handles the confirm-order reply started from the product detail activity. On status SD0001 it
 * keeps the returned ConfirmOrder on the activity and starts BalanceActivity_ for result with
 * request code 102. It hands over shopName, the order, and businessId under the key shopId. Any
 * other status reloads the cart, and network failures are logged.
 */
package com.telnelix.yucitest.activity.business;

import android.os.Bundle;

import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class ProductConfirmOrderCallback extends ResponseCallback<ResponseBean<ConfirmOrder>> {
  final ShopProductDetailActivity activity;
  final String shopId;

  ProductConfirmOrderCallback(ShopProductDetailActivity activity, String shopId) {
    this.activity = activity;
    this.shopId = shopId;
  }

  @Override
  public void onFailure(Request netRequest, Exception error) {
    Logger.error("error", error.toString());
  }

  @Override
  public void onSuccess(ResponseBean<ConfirmOrder> responseBean) {
    if (responseBean.getStatus().equals("SD0001")) {
      activity.confirmOrder = responseBean.getDetail();

      Bundle extras = new Bundle();
      extras.putString("shopName", activity.shopName);
      // The extra key is shopId, but its value comes from businessId.
      extras.putString("shopId", activity.businessId);
      extras.putSerializable("confirmOrder", activity.confirmOrder);
      activity.startActivityForResultWithBundle(BalanceActivity_.class,
          102, extras);
    }
    else {
      // 提交失败，刷新
      activity.loadCart(activity.businessId, shopId, false, true, null);
    }
  }
}
