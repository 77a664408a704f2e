/*
 * Receives the confirm-order reply for the list activity's cart. With status SD0001 it stores the
 * returned ConfirmOrder on the activity. It then opens BalanceActivity_ for result with request
 * code 102, passing shopName, shopId and the order as extras. Any other status triggers a cart
 * reload.
 */
package com.telnelix.yucitest.activity.business;

import android.os.Bundle;

import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

class ListConfirmOrderCallback extends ResponseCallback<ResponseBean<ConfirmOrder>> {
  final ShopProductListActivity activity;
  final String shopId;

  ListConfirmOrderCallback(ShopProductListActivity activity, String shopId) {
    this.activity = activity;
    this.shopId = shopId;
  }

  @Override
  public void onFailure(Request netRequest, Exception error) {
  }

  @Override
  public void onSuccess(ResponseBean<ConfirmOrder> responseBean) {
    if (responseBean.getStatus().equals("SD0001")) {
      activity.confirmOrderBean = responseBean.getDetail();

      Bundle extras = new Bundle();
      extras.putString("shopName", activity.shopName);
      extras.putString("shopId", activity.shopId);
      // putSerializable needs ConfirmOrder to be Serializable, and the receiver reads it back
      // under the key confirmOrder.
      extras.putSerializable("confirmOrder", activity.confirmOrderBean);
      activity.startActivityForResultWithBundle(BalanceActivity_.class,
          102, extras);
    }
    else {
      // 提交失败，刷新
      activity.loadCart(activity.shopId, shopId, false, true, null);
    }
  }
}
