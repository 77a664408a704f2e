/*
 * Scrolls partsScrollView horizontally to bellyImageWidth at y 0. The width is read when run()
 * executes, not when the runnable is built.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

class SymptomCheckScrollBy1Runnable implements Runnable {
  final SymptomCheckActivity activity;
  
  SymptomCheckScrollBy1Runnable(SymptomCheckActivity symptomcheckactivity) {
    activity = symptomcheckactivity;
  }
  
  @Override
  public void run() {
    activity.partsScrollView.scrollTo(activity.bellyImageWidth, 0);
  }
}
