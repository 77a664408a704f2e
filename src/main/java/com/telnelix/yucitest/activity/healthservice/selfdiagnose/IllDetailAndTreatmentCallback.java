/*
 * Handles the network reply that carries one illness's detail and treatment data. On success it
 * copies the key number, name and section into the activity's fields. It then joins the entries of
 * the name list into one buffer and passes the treatment list and that buffer to
 * showIllDetailAndTreatment. On failure it only logs the exception under the tag zdTag.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.IllDetailAndTreatmentBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.SymDetailBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.List;

class IllDetailAndTreatmentCallback extends ResponseCallback<ResponseBean<IllDetailAndTreatmentBean>> {
  final IllDetailAndTreatmentActivity activity;
  
  IllDetailAndTreatmentCallback(IllDetailAndTreatmentActivity illdetailandtreatmentactivity) {
    super();
    activity = illdetailandtreatmentactivity;
  }
  
  @Override
  public void onFailure(Request netrequest, Exception exception) {
    Logger.error("zdTag", exception.toString());
  }
  
  @Override
  public void onSuccess(ResponseBean<IllDetailAndTreatmentBean> responsebean) {
    // A null response does nothing, and the activity fields keep their earlier values.
    if (responsebean != null) {
      IllDetailAndTreatmentBean illdetailandtreatmentbean = responsebean.getDetail();
      List<SymDetailBean> list = illdetailandtreatmentbean.getTreatmentList();
      List<String> list1 = illdetailandtreatmentbean.getNameList();
      activity.keyNumber = illdetailandtreatmentbean.getKEY_NO();
      activity.keyName = illdetailandtreatmentbean.getName();
      activity.sectionName = illdetailandtreatmentbean.getSection();
      StringBuffer stringbuffer = new StringBuffer();
      // Newlines are removed from each name, and the names are joined with no separator: "a\nb"
      // and "c" give "abc".
      for (String s : list1) {
        stringbuffer.append(s.replaceAll("\n", ""));
      }
      activity.showIllDetailAndTreatment(list, stringbuffer);
    } 
  }
}
