/*
 * Click listener on the illness detail screen that starts the home screen and then calls finish on
 * the detail screen.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.HomeActivity_;

class IllDetailHomeListener implements View.OnClickListener {
  final IllDetailAndTreatmentActivity activity;
  
  IllDetailHomeListener(IllDetailAndTreatmentActivity illdetailandtreatmentactivity) {
    activity = illdetailandtreatmentactivity;
  }
  
  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, HomeActivity_.class));
    // finish runs after startActivity, so the home screen is already requested when this screen
    // closes.
    activity.finish();
  }
}
