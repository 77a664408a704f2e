package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import java.util.List;

/**
 * Defers superShowIllBySyms with the stored list until run() is called. The list is held by reference,
 * not copied.
 */
class SymNameItemListRunnable implements Runnable {
  final SymNameItemActivity_ activity;
  
  final List list;
  
  SymNameItemListRunnable(SymNameItemActivity_ symnameitemactivity_, List list1) {
    activity = symnameitemactivity_;
    list = list1;
  }
  
  @Override
  public void run() {
    SymNameItemActivity_.superShowIllBySyms(activity, list);
  }
}
