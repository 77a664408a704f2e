/*
 * Receives the illness list for a symptom check and stores it on the activity as key/value pairs.
 * Each item's KEY_NO becomes the key and its name the value. Failures are only logged under zdTag.
 * A null response or a null list leaves the activity's dataBeans untouched.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.DataBean;
import com.telnelix.yucitest.mode.IllDate;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

class SymptomCheckIllDateCallback extends ResponseCallback<ResponseBean<List<IllDate>>> {
  final SymptomCheckItemActivity activity;
  
  SymptomCheckIllDateCallback(SymptomCheckItemActivity symptomcheckitemactivity) {
    super();
    activity = symptomcheckitemactivity;
  }
  
  @Override
  public void onFailure(Request netrequest, Exception exception) {
    Logger.error("zdTag", exception.toString());
  }
  
  @Override
  public void onSuccess(ResponseBean<List<IllDate>> responsebean) {
    if (responsebean != null) {
      List<IllDate> list = responsebean.getDetail();
      if (list != null) {
        // A new list replaces any earlier one, so repeated responses don't pile up. An empty
        // detail list gives an empty dataBeans.
        activity.dataBeans = new ArrayList<DataBean>();
        for (int i = 0; i < list.size(); i++) {
          IllDate iPillDate = list.get(i);
          DataBean dataBean = new DataBean();
          dataBean.setKey(iPillDate.getKEY_NO());
          dataBean.setValue(iPillDate.getName());
          activity.dataBeans.add(dataBean);
        }
      } 
    } 
  }
}
