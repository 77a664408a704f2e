/*
 * Receives the treatment description for an illness and hands its two lists, from getDruList and
 * getFmuList, to showTreatments in that order. Nothing happens when the response or its detail is
 * null. Failures are only logged under zdTag.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.TreatmentDescriptionBean;
import com.telnelix.yucitest.mode.TreatmentDescriptionData;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.List;

class TreatmentDescriptionCallback extends ResponseCallback<ResponseBean<TreatmentDescriptionBean>> {
  final TreatmentDescriptionActivity activity;
  
  TreatmentDescriptionCallback(TreatmentDescriptionActivity treatmentdescriptionactivity) {
    super();
    activity = treatmentdescriptionactivity;
  }
  
  @Override
  public void onFailure(Request netrequest, Exception exception) {
    Logger.error("zdTag", exception.toString());
  }
  
  @Override
  public void onSuccess(ResponseBean<TreatmentDescriptionBean> responsebean) {
    // Both null checks happen before the lists are read. The lists themselves may still be null
    // and are passed on unchecked.
    if (responsebean != null && responsebean.getDetail() != null) {
      TreatmentDescriptionBean treatmentdescriptionbean = responsebean.getDetail();
      List<TreatmentDescriptionData> list = treatmentdescriptionbean.getDruList();
      List<TreatmentDescriptionData> list1 = treatmentdescriptionbean.getFmuList();
      activity.showTreatments(list, list1);
    } 
  }
}
