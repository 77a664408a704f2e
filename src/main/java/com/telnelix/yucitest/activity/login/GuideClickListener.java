/*
 * Click handler that moves the guide screen on to home by calling enterHome on the generated
 * GudieActivity_.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
	private final GudieActivity_ activity;

	GuideClickListener(GudieActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.enterHome();
	}
}
