package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.R;

import animation.CountdownCallback;
import animation.CountdownEvent;

class ForgetCountdownFinishListener extends CountdownCallback {
	private final ForgetActivity activity;

	ForgetCountdownFinishListener(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(CountdownEvent event) {

		activity.getCodeButton.setText("");
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg_red);
		activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.red));
	}
}
