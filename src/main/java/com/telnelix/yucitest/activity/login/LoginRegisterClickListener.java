/*
 * Click handler on the login screen that opens the generated RegisterActivity_ through
 * startActivityWithBundle, passing no extras.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener
{
	private final LoginActivity activity;

	LoginRegisterClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.startActivityWithBundle(RegisterActivity_.class);
	}
}
