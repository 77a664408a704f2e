/*
 * When the countdown animation ends, resets the verification-code button to its starting text, red
 * styling and enabled state, so a new code can be requested.
 */
package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class QuickLoginCountdownFinishCallback extends AnimatorListenerAdapter {
	final QuickLogin login;

	QuickLoginCountdownFinishCallback(QuickLogin login) {
		this.login = login;
	}

	@Override
	public void onAnimationEnd(Animator event) {
		login.getCodeButton.setText("获取验证码");
		login.getCodeButton.setEnabled(true);
		login.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg_red);
		login.getCodeButton.setTextColor(login.getResources().getColor(
				R.color.red));
	}
}
