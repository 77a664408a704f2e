/*
 * Click listener that only calls finish on the body-part review screen and does not start any
 * other screen.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

class SymptomReviewCloseListener implements View.OnClickListener {
  final SymptomBodyPartReviewActivity activity;
  
  SymptomReviewCloseListener(SymptomBodyPartReviewActivity symptombodypartreviewactivity) {
    activity = symptombodypartreviewactivity;
  }
  
  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
