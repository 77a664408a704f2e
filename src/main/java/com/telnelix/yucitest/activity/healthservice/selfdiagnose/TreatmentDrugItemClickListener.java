/*
 * Item click listener for the drug list. It sets the activity's type to "1" and opens the medicine
 * detail screen with that type and the tapped entry's KEY_NO and NAME.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.TreatmentDescriptionData;

import java.util.List;

class TreatmentDrugItemClickListener implements AdapterView.OnItemClickListener {
  final TreatmentDescriptionActivity activity;
  
  final List list;
  
  TreatmentDrugItemClickListener(TreatmentDescriptionActivity treatmentdescriptionactivity, List list1) {
    activity = treatmentdescriptionactivity;
    list = list1;
  }
  
  @Override
  public void onItemClick(AdapterView<?> adapterview, View v, int i, long l) {
    // type is stored on the activity as well as in the intent, so the activity keeps the type of
    // the last list tapped.
    activity.type = "1";
    Intent intent = new Intent(activity, MedDetailActivity_.class);
    intent.putExtra("type", activity.type);
    intent.putExtra("keyNo", ((TreatmentDescriptionData)list.get(i)).getKEY_NO());
    intent.putExtra("keyName", ((TreatmentDescriptionData)list.get(i)).getNAME());
    activity.startActivity(intent);
  }
}
