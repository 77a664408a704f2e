/*
 * Scrolls partsScrollView to x equal to seven times bellyImageWidth at y 0. Example: a width of
 * 120 gives x 840.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

class SymptomCheckScrollBy7Runnable implements Runnable {
  final SymptomCheckActivity activity;
  
  SymptomCheckScrollBy7Runnable(SymptomCheckActivity symptomcheckactivity) {
    activity = symptomcheckactivity;
  }
  
  @Override
  public void run() {
    activity.partsScrollView.scrollTo(activity.bellyImageWidth * 7, 0);
  }
}
