/*
 * Scrolls partsScrollView to x equal to five times bellyImageWidth at y 0. Example: a width of 120
 * gives x 600.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

class SymptomCheckScrollBy5Runnable implements Runnable {
  final SymptomCheckActivity activity;
  
  SymptomCheckScrollBy5Runnable(SymptomCheckActivity symptomcheckactivity) {
    activity = symptomcheckactivity;
  }
  
  @Override
  public void run() {
    activity.partsScrollView.scrollTo(activity.bellyImageWidth * 5, 0);
  }
}
