/*
 * Scrolls partsScrollView to x equal to four times bellyImageWidth at y 0. Example: a width of 120
 * gives x 480.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

class SymptomCheckScrollBy4Runnable implements Runnable {
  final SymptomCheckActivity activity;
  
  SymptomCheckScrollBy4Runnable(SymptomCheckActivity symptomcheckactivity) {
    activity = symptomcheckactivity;
  }
  
  @Override
  public void run() {
    activity.partsScrollView.scrollTo(activity.bellyImageWidth * 4, 0);
  }
}
