/*
 * Forwards any click to the approval activity's shared onViewClicked handler, handing over the
 * view that was clicked.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class PersonApproveFourthClickListener implements View.OnClickListener {
	
	final PersonApproveActivity_ activity;

	PersonApproveFourthClickListener(PersonApproveActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onViewClicked(v);
	}

}
