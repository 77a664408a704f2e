/*
 * Submit click handler for the forget screen; it holds the generated ForgetActivity_ subclass and
 * delegates to its validateAndSubmit.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;

class ForgetSubmitClickListener implements View.OnClickListener
{
	private final ForgetActivity_ activity;

	ForgetSubmitClickListener(ForgetActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.validateAndSubmit();
	}
}
