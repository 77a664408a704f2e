/*
 * Forwards each click to OneKeyServiceActivity_.handleClick with the clicked view, so one handler
 * serves all three listeners.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

class OneKeyServiceSecondClickListener implements View.OnClickListener  {

  final OneKeyServiceActivity_ activity;

  OneKeyServiceSecondClickListener(OneKeyServiceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.handleClick(v);
  }
}
