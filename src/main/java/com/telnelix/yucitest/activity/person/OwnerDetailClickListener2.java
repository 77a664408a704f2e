package com.telnelix.yucitest.activity.person;

import android.view.View;

/**
 * Forwards the click, with its view, unchanged to handleClick on OwnerDetailActivity_.
 */
class OwnerDetailClickListener2 implements View.OnClickListener {
	
	final OwnerDetailActivity_ activity;
	
	OwnerDetailClickListener2(OwnerDetailActivity_ activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.handleClick(v);
	}
}
