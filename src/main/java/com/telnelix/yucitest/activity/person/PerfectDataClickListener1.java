package com.telnelix.yucitest.activity.person;

import android.view.View;

/**
 * Forwards the click, with its view, unchanged to onViewClicked on PerfectDataActivity_.
 */
class PerfectDataClickListener1 implements View.OnClickListener {

	final PerfectDataActivity_ activity;
	
	PerfectDataClickListener1(PerfectDataActivity_ activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onViewClicked(v);
	}
}
