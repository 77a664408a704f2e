/*
 * Network callback for an action started from the order detail screen: a response with status
 * SD0001 closes the activity, any other status shows a toast with the message ErrorMessages maps
 * from that status, and a transport failure is only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.widget.Toast;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

//OrderActionCallback.java（订单操作回调）

class OrderActionCallback extends ResponseCallback<ResponseBean<String>> {

  final MyOrderDetailActivity activity;

  OrderActionCallback(MyOrderDetailActivity activity, String tag) {
    super(tag);
    this.activity = activity;
  }

  @Override
  public void onFailure(Request requestInfo, Exception e) {
    Logger.error("错误——--", e.toString());
  }

  @Override
  public void onSuccess(ResponseBean<String> responseBean) {
    if (responseBean.getStatus().equals("SD0001")) {
      activity.finish();
    } else {
      // The duration 0 is the value of Toast.LENGTH_SHORT.
      Toast.makeText(activity.context, ErrorMessages.getMessage(responseBean.getStatus()), 0).show();
    }
  }
}
