/*
 * Confirm handler for the age picker: it reads the age from the AgeHorizontalSelectView, returns
 * it to the caller as the "age" extra and closes SelectedAgeActivity.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.view.AgeHorizontalSelectView;

class SelectedAgeConfirmClickListener implements View.OnClickListener {

	final SelectedAgeActivity activity;
	final AgeHorizontalSelectView ageView;
	SelectedAgeConfirmClickListener(SelectedAgeActivity a, AgeHorizontalSelectView ageView) {
		
		activity = a;
		this.ageView = ageView;
	}

	@Override
	public void onClick(View v) {
		Intent data=new Intent(activity,SymptomBodyPartReviewActivity.class);
		data.putExtra("age", ageView.getAge());
		// The result is set before finish() so it goes back with the closing activity; the code is
		// 99 rather than RESULT_OK.
		activity.setResult(99,data);
		activity.finish();
	}

}
