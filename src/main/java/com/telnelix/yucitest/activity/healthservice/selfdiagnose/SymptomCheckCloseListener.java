/*
 * Click listener that calls finish on the symptom check screen and then starts the home screen.
 * startActivity still runs after finish returns.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.HomeActivity_;

class SymptomCheckCloseListener implements View.OnClickListener {
  final SymptomCheckActivity activity;
  
  SymptomCheckCloseListener(SymptomCheckActivity symptomcheckactivity) {
    activity = symptomcheckactivity;
  }
  
  @Override
  public void onClick(View view) {
    activity.finish();
    activity.startActivity(new Intent(activity, HomeActivity_.class));
  }
}
