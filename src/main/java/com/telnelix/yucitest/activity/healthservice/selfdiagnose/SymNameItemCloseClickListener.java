/*
 * Close handler for the symptom-selection screen: it finishes SymNameItemActivity and starts
 * HomeActivity_ from it, taking the user back to the home screen.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.HomeActivity_;

class SymNameItemCloseClickListener implements View.OnClickListener {
	final SymNameItemActivity activity;

	SymNameItemCloseClickListener(SymNameItemActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.startActivity(new Intent(activity,HomeActivity_.class));

	}
}
