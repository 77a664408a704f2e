/*
 * Click listener on the treatment description screen that calls finish on that screen and then
 * starts the home screen. startActivity still runs after finish returns.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.HomeActivity_;

class TreatmentDescriptionHomeListener implements View.OnClickListener {
  final TreatmentDescriptionActivity activity;
  
  TreatmentDescriptionHomeListener(TreatmentDescriptionActivity treatmentdescriptionactivity) {
    activity = treatmentdescriptionactivity;
  }
  
  @Override
  public void onClick(View view) {
    activity.finish();
    activity.startActivity(new Intent(activity, HomeActivity_.class));
  }
}
