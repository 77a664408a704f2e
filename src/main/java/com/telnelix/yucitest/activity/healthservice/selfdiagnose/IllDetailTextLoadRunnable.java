/*
 * Defers superShowIllDetailAndTreatment with the stored list and StringBuffer until run() is
 * called. The buffer is kept by reference, so text appended to it before run() is included.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import java.util.List;

class IllDetailTextLoadRunnable implements Runnable {
  final StringBuffer buffer;
  
  final IllDetailAndTreatmentActivity_ activity;
  
  final List list;
  
  IllDetailTextLoadRunnable(IllDetailAndTreatmentActivity_ illdetailandtreatmentactivity_, List list, StringBuffer stringbuffer) {
    activity = illdetailandtreatmentactivity_;
    this.list = list;
    buffer = stringbuffer;
  }
  
  @Override
  public void run() {
    IllDetailAndTreatmentActivity_.superShowIllDetailAndTreatment(activity, list, buffer);
  }
}
