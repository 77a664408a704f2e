/*
 * Defers a call to superShowIllDetail with the stored treatment list, name list and text until
 * run() is called. Both lists are kept by reference, not copied.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import java.util.List;

class IllDetailLoadRunnable implements Runnable {
  final IllDetailActivity_ activity;
  
  final List nameList;
  
  final String text;
  
  final List treatmentList;
  
  IllDetailLoadRunnable(IllDetailActivity_ illdetailactivity_, List list, List list1, String s) {
    activity = illdetailactivity_;
    treatmentList = list;
    nameList = list1;
    text = s;
  }
  
  @Override
  public void run() {
    IllDetailActivity_.superShowIllDetail(activity, treatmentList, nameList, text);
  }
}
