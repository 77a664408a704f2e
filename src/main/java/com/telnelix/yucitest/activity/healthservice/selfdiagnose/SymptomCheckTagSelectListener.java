/*
 * Keeps the activity's selectedNames and selectedKeyNos in step with tag toggles. A checked tag
 * adds its SymDetailBean's name and KEY_NO, and an unchecked one removes them.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

import com.telnelix.yucitest.mode.SymDetailBean;
import com.telnelix.yucitest.view.TagButton;
import com.telnelix.yucitest.view.TagsLayout;

class SymptomCheckTagSelectListener implements TagsLayout.TagItemClickListener {
  final SymptomCheckItemActivity activity;
  
  SymptomCheckTagSelectListener(SymptomCheckItemActivity symptomcheckitemactivity) {
    activity = symptomcheckitemactivity;
  }
  
  @Override
  public void onItemClick(View view, int i) {
    // The view must be a TagButton whose tag is a SymDetailBean, or the casts fail.
    if (((TagButton)view).isChecked()) {
      activity.selectedNames.add(((SymDetailBean)view.getTag()).getName());
      activity.selectedKeyNos.add(((SymDetailBean)view.getTag()).getKEY_NO());
    } else {
      activity.selectedNames.remove(((SymDetailBean)view.getTag()).getName());
      activity.selectedKeyNos.remove(((SymDetailBean)view.getTag()).getKEY_NO());
    }
  }
}
