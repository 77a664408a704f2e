/*
 * Tap handler for the payment list's empty layout that restarts the pull-to-refresh; the payment
 * callback enables such taps after a failed first-page load.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

//PaymentRecordEmptyClickListener.java（缴费记录空状态点击监听器）
//处理缴费记录列表为空时的点击事件

class PaymentRecordEmptyClickListener implements View.OnClickListener {

  final PaymentRecordListFragment fragment;

  PaymentRecordEmptyClickListener(PaymentRecordListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.refreshView.startRefreshing();
  }
}
