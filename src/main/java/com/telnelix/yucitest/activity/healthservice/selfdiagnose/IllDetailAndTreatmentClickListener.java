/*
 * Click listener that forwards every click, with its view, to onMoreClicked on the activity it was
 * built with, and holds no other state.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

class IllDetailAndTreatmentClickListener implements View.OnClickListener {
  final IllDetailAndTreatmentActivity_ activity;
  
  IllDetailAndTreatmentClickListener(IllDetailAndTreatmentActivity_ illdetailandtreatmentactivity_) {
    activity = illdetailandtreatmentactivity_;
  }
  
  @Override
  public void onClick(View view) {
    activity.onMoreClicked(view);
  }
}
