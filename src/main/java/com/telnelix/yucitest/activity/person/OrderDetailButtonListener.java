/*
 * Forwards each click to onEditClick on the order detail activity and passes along the clicked
 * view.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class OrderDetailButtonListener implements View.OnClickListener {

  final MyOrderDetailActivity_ activity;

  OrderDetailButtonListener(MyOrderDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onEditClick(v);
  }
}
