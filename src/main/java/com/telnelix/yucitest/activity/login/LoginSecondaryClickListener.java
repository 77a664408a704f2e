/*
 * Passes each click on its view unchanged to the login activity's handleClick, which decides what
 * happens.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;

class LoginSecondaryClickListener implements View.OnClickListener {
	final LoginActivity_ activity;

	LoginSecondaryClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handleClick(view);
	}
}
