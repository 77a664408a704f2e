/*
 * Click listener that hides moreLayout and asks the activity again for more symptoms, using its
 * current symKey, keyNo and sex.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

class SymptomCheckItemRetryListener implements View.OnClickListener {
  final SymptomCheckItemActivity activity;
  
  SymptomCheckItemRetryListener(SymptomCheckItemActivity symptomcheckitemactivity) {
    activity = symptomcheckitemactivity;
  }
  
  @Override
  public void onClick(View view) {
    // The value 8 is View.GONE, so the hidden layout takes no space.
    activity.moreLayout.setVisibility(8);
    activity.requestMoreSymptoms(activity.symKey, activity.keyNo, activity.sex);
  }
}
