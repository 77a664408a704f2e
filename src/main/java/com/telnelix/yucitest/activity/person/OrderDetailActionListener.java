/*
 * Click listener that passes every click it receives, with the clicked view unchanged, to the
 * order detail activity's onEditClick.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

//OrderDetailActionListener.java（订单操作监听器）

class OrderDetailActionListener implements View.OnClickListener {

  final MyOrderDetailActivity_ activity;

  OrderDetailActionListener(MyOrderDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onEditClick(v);
  }
}
