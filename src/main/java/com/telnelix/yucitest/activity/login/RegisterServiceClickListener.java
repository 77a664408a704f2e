/*
 * Opens AboutWuyeActivity_, with no extras, when the service link on the registration screen is
 * tapped.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;

import com.telnelix.yucitest.activity.person.AboutWuyeActivity_;

class RegisterServiceClickListener implements View.OnClickListener
{
	private final RegisterActivity activity;

	RegisterServiceClickListener(RegisterActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.startActivityWithBundle(AboutWuyeActivity_.class);

	}
}
