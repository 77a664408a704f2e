/*
 * Passes any click on its view straight to the approval activity's onViewClicked method, with that
 * view.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class PersonApproveNextClickListener implements View.OnClickListener {
	
	final PersonApproveActivity_ activity;

	PersonApproveNextClickListener(PersonApproveActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onViewClicked(v);
	}

}
