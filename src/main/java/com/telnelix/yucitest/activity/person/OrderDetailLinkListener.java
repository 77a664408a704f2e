/*
 * Click listener that hands the clicked view straight to the order detail activity's onEditClick
 * handler.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class OrderDetailLinkListener implements View.OnClickListener {

  final MyOrderDetailActivity_ activity;

  OrderDetailLinkListener(MyOrderDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onEditClick(v);
  }
}
