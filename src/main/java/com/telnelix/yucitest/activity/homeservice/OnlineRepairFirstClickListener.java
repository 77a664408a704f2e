/*
 * Forwards each click to OnlineRepairActivity_.handleClick with the clicked view, so one handler
 * serves all four listeners.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

class OnlineRepairFirstClickListener implements View.OnClickListener  {

  final OnlineRepairActivity_ activity;

  OnlineRepairFirstClickListener(OnlineRepairActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.handleClick(v);
  }
}
