/*
 * Confirm handler for the symptom popup: it joins the selected names into the screen's label,
 * closes the popup, and, when any symptom is selected, asks the activity to load illnesses for the
 * chosen key numbers.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

import java.util.ArrayList;

class SymNameItemConfirmClickListener implements View.OnClickListener {
	final SymNameItemActivity activity;
	final ArrayList names;
	final ArrayList keyNos;

	SymNameItemConfirmClickListener(SymNameItemActivity a,
			ArrayList names, ArrayList keyNos) {
		activity = a;
		this.names = names;
		this.keyNos = keyNos;
	}

	@Override
	public void onClick(View v) {
		String str = "";
		for (int i = 0; i < names.size(); i++) {
			// str starts as the interned literal, so this reference test holds only until the
			// first append; for names [a, b] the loop builds "a、b".
			if (str == "") {
				str += ((String) names.get(i)).toString();
			} else {
				str += "、" + ((String) names.get(i)).toString();
			}
		}
		if (!str.equals("")) {
			activity.symptomView.setText("已选症状：");
			activity.symptomView.setText("已选症状：" + str);
		}
		activity.popupContainer.dismiss();
		// With nothing selected the popup still closes, but no illness load is requested.
		if (names.size()!=0) {
			activity.loadIllBySyms(activity.type, keyNos, activity.age+"", activity.sex);
		}
	}

}
