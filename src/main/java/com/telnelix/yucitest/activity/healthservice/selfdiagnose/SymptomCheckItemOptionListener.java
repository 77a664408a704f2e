/*
 * Click listener that sends every click, with its view, to handleClick on the activity it was
 * built with.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

class SymptomCheckItemOptionListener implements View.OnClickListener {
  final SymptomCheckItemActivity_ activity;
  
  SymptomCheckItemOptionListener(SymptomCheckItemActivity_ symptomcheckitemactivity_) {
    activity = symptomcheckitemactivity_;
  }
  
  @Override
  public void onClick(View view) {
    activity.handleClick(view);
  }
}
