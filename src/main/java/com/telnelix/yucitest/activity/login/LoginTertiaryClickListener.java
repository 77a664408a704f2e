/*
 * Sends every click on its view to the login activity's handleClick, doing no work of its own.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;

class LoginTertiaryClickListener implements View.OnClickListener {
	final LoginActivity_ activity;

	LoginTertiaryClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handleClick(view);
	}
}
