package com.telnelix.yucitest.activity.person;

import android.view.View;

/**
 * Forwards the click, with its view, unchanged to handleClick on PerSetActivity_.
 */
class PerSetClickListener4 implements View.OnClickListener {
	
	final PerSetActivity_ activity;
	
	PerSetClickListener4(PerSetActivity_ activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.handleClick(v);
	}
}
