/*
 * Main-looper task, posted by LoginResponseCallback, that saves the login activity's current
 * loginBean through PreferencesHelper.
 */
package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.util.PreferencesHelper;

class LoginSyncRunnable implements Runnable
{
	private final LoginResponseCallback outer;

	LoginSyncRunnable(LoginResponseCallback outer)
	{
		this.outer = outer;
	}
	@Override
	public void run()
	{
		PreferencesHelper.saveLoginInfo(outer.activity, outer.activity.loginBean);
	}
}
