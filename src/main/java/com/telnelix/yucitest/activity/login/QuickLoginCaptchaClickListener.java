/*
 * Sends each click on its view to QuickLogin.login(), with no checks of its own.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;

class QuickLoginCaptchaClickListener implements View.OnClickListener {
	final QuickLogin login;

	QuickLoginCaptchaClickListener(QuickLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.login();
	}
}
