/*
 * Item click listener that opens the illness detail screen for the tapped entry. It reads the
 * entry from the adapter itself rather than from a stored list.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.DataBean;

class SymptomCheckItemClickListener implements AdapterView.OnItemClickListener {
  final SymptomCheckItemActivity activity;
  
  SymptomCheckItemClickListener(SymptomCheckItemActivity symptomcheckitemactivity) {
    activity = symptomcheckitemactivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> adapterview, View v, int i, long l) {
    // The adapter item at the position must be a DataBean. Its key and value are sent as keyNo and
    // keyName.
    DataBean dataBean = (DataBean)adapterview.getItemAtPosition(i);
    Intent intent = new Intent(activity, IllDetailActivity_.class);
    String s = dataBean.getKey();
    String s1 = dataBean.getValue();
    intent.putExtra("keyNo", s);
    intent.putExtra("keyName", s1);
    activity.startActivity(intent);
  }
}
