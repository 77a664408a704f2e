/*
 * Network callback for the symptom list. It passes each successful response, even a null one,
 * straight to showSymptoms on the activity. Failures are only logged under zdTag, and nothing is
 * shown.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.SymDetailBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.List;

class SymptomItemDataCallback extends ResponseCallback<ResponseBean<List<SymDetailBean>>> {
  final SymptomCheckItemActivity activity;
  
  SymptomItemDataCallback(SymptomCheckItemActivity symptomcheckitemactivity) {
    super();
    activity = symptomcheckitemactivity;
  }
  
  @Override
  public void onFailure(Request netrequest, Exception exception) {
    Logger.error("zdTag", exception.toString());
  }
  
  @Override
  public void onSuccess(ResponseBean<List<SymDetailBean>> responsebean) {
    // No null check is made here, so showSymptoms receives the response exactly as delivered.
    activity.showSymptoms(responsebean);
  }
}
