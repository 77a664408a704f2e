package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.ResponseBean;

/**
 * Defers superShowSymDetails with the stored response until run(). Whatever the bean holds at that moment
 * is what gets passed.
 */
class SymNameItemBeanRunnable implements Runnable {
  final SymNameItemActivity_ activity;
  
  final ResponseBean bean;
  
  SymNameItemBeanRunnable(SymNameItemActivity_ symnameitemactivity_, ResponseBean responsebean) {
    activity = symnameitemactivity_;
    bean = responsebean;
  }
  
  @Override
  public void run() {
    SymNameItemActivity_.superShowSymDetails(activity, bean);
  }
}
