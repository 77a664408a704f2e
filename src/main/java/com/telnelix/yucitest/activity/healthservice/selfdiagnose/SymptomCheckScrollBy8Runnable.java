/*
 * Scrolls partsScrollView to x equal to eight times bellyImageWidth at y 0. Example: a width of
 * 120 gives x 960.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

class SymptomCheckScrollBy8Runnable implements Runnable {
  final SymptomCheckActivity activity;
  
  SymptomCheckScrollBy8Runnable(SymptomCheckActivity symptomcheckactivity) {
    activity = symptomcheckactivity;
  }
  
  @Override
  public void run() {
    activity.partsScrollView.scrollTo(activity.bellyImageWidth * 8, 0);
  }
}
