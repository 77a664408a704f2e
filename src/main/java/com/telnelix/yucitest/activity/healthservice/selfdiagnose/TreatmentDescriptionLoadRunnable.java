package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import java.util.List;

class TreatmentDescriptionLoadRunnable implements Runnable {
  final TreatmentDescriptionActivity_ activity;
  
  final List list;
  
  final List list2;
  
  /**
   * Stores both lists by reference. run() hands them to superShowTreatments in constructor order, first
   * list then second.
   */
  TreatmentDescriptionLoadRunnable(TreatmentDescriptionActivity_ treatmentdescriptionactivity_, List list, List list1) {
    activity = treatmentdescriptionactivity_;
    this.list = list;
    this.list2 = list1;
  }
  
  @Override
  public void run() {
    TreatmentDescriptionActivity_.superShowTreatments(activity, this.list, this.list2);
  }
}
