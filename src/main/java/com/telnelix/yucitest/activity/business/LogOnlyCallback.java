/*
 * Response callback for the detail activity that writes transport failures to the debug log and
 * takes no action on a successful reply.
 */
package com.telnelix.yucitest.activity.business;

import android.util.Log;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

/**
 * A callback which only print msg to log, do nothing else.
 */
class LogOnlyCallback extends ResponseCallback<ResponseBean<String>> {

  final ShopProductDetailActivity activity;

  LogOnlyCallback(ShopProductDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Request netRequest, Exception error) {
    // error.toString() gives the exception class and message, not the stack trace.
    Log.d("Tag", error.toString());
  }

  @Override
  public void onSuccess(ResponseBean<String> ResponseBean) {
  }
}
