/*
 * Scrolls partsScrollView to x equal to six times bellyImageWidth at y 0. Example: a width of 120
 * gives x 720.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

class SymptomCheckScrollBy6Runnable implements Runnable {
  final SymptomCheckActivity activity;
  
  SymptomCheckScrollBy6Runnable(SymptomCheckActivity symptomcheckactivity) {
    activity = symptomcheckactivity;
  }
  
  @Override
  public void run() {
    activity.partsScrollView.scrollTo(activity.bellyImageWidth * 6, 0);
  }
}
