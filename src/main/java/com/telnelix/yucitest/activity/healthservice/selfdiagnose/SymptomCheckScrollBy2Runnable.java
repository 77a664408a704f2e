/*
 * Scrolls partsScrollView to x equal to twice bellyImageWidth at y 0. Example: a width of 120
 * gives x 240.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

class SymptomCheckScrollBy2Runnable implements Runnable {
  final SymptomCheckActivity activity;
  
  SymptomCheckScrollBy2Runnable(SymptomCheckActivity symptomcheckactivity) {
    activity = symptomcheckactivity;
  }
  
  @Override
  public void run() {
    activity.partsScrollView.scrollTo(activity.bellyImageWidth * 2, 0);
  }
}
