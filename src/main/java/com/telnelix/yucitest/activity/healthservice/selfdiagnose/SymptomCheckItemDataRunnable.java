package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.ResponseBean;

/**
 * Defers superShowSymptoms with the stored response until run(). The bean is kept by reference, not
 * copied.
 */
class SymptomCheckItemDataRunnable implements Runnable {
  final SymptomCheckItemActivity_ activity;
  
  final ResponseBean bean;
  
  SymptomCheckItemDataRunnable(SymptomCheckItemActivity_ symptomcheckitemactivity_, ResponseBean responsebean) {
    activity = symptomcheckitemactivity_;
    bean = responsebean;
  }
  
  @Override
  public void run() {
    SymptomCheckItemActivity_.superShowSymptoms(activity, bean);
  }
}
