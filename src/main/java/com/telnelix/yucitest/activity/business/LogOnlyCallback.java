package com.telnelix.yucitest.activity.business;

import android.util.Log;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import http.NetRequest;

/**
 * A callback which only print msg to log, do nothing else.
 */
class LogOnlyCallback extends ResponseCallback<ResponseBean<String>> {

  final ShopProductDetailActivity activity;

  LogOnlyCallback(ShopProductDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(NetRequest netRequest, Exception error) {
    // Errors go to the debug log only.
    Log.d("Tag", error.toString());
  }

  /**
   * Every reply is ignored, whatever its status, so local cart state never changes here.
   */
  @Override
  public void onResponse(ResponseBean<String> ResponseBean) {
  }
}
