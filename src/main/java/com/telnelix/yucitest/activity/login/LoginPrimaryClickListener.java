/*
 * Forwards every click on the view it is attached to straight to the login activity's handleClick.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;

class LoginPrimaryClickListener implements View.OnClickListener {
	final LoginActivity_ activity;

	LoginPrimaryClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handleClick(view);
	}
}
