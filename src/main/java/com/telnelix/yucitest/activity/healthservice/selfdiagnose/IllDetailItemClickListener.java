/*
 * Item click listener for the treatment list that opens one of two screens for the tapped entry,
 * chosen by the activity's type string. Position i indexes the list given to the constructor,
 * whose entries are cast to SymDetailBean.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.SymDetailBean;

import java.util.List;

class IllDetailItemClickListener implements AdapterView.OnItemClickListener {
  final IllDetailAndTreatmentActivity activity;
  
  final List list;
  
  IllDetailItemClickListener(IllDetailAndTreatmentActivity illdetailandtreatmentactivity, List list1) {
    activity = illdetailandtreatmentactivity;
    list = list1;
  }
  
  @Override
  public void onItemClick(AdapterView<?> adapterview, View v, int i, long l) {
    Intent intent;
    // Type "1" opens the treatment description screen with key_no and keyName. Any other type
    // opens the prescription screen with key_no and the type itself.
    if (activity.type.equals("1")) {
      intent = new Intent(activity, TreatmentDescriptionActivity_.class);
      intent.putExtra("key_no", ((SymDetailBean)list.get(i)).getKEY_NO());
      intent.putExtra("keyName", ((SymDetailBean)list.get(i)).getName());
      activity.startActivity(intent);
    } else {
      intent = new Intent(activity, PrescriptionActivity_.class);
      intent.putExtra("key_no", ((SymDetailBean)list.get(i)).getKEY_NO());
      intent.putExtra("type", activity.type);
      activity.startActivity(intent);
    } 
  }
}
