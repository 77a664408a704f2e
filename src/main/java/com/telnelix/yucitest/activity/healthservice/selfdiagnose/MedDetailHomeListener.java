/*
 * Click listener on the medicine detail screen that starts the home screen and then calls finish
 * on the detail screen.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.HomeActivity_;

class MedDetailHomeListener implements View.OnClickListener {
  final MedDetailActivity activity;
  
  MedDetailHomeListener(MedDetailActivity meddetailactivity) {
    activity = meddetailactivity;
  }
  
  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, HomeActivity_.class));
    activity.finish();
  }
}
