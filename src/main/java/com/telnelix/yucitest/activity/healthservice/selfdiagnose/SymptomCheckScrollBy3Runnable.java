/*
 * Scrolls partsScrollView to x equal to three times bellyImageWidth at y 0. Example: a width of
 * 120 gives x 360.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

class SymptomCheckScrollBy3Runnable implements Runnable {
  final SymptomCheckActivity activity;
  
  SymptomCheckScrollBy3Runnable(SymptomCheckActivity symptomcheckactivity) {
    activity = symptomcheckactivity;
  }
  
  @Override
  public void run() {
    activity.partsScrollView.scrollTo(activity.bellyImageWidth * 3, 0);
  }
}
