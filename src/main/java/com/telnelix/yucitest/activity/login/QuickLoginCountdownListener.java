/*
 * On every animator frame, copies the animated integer into QuickLogin.countdown and shows it on
 * the code button as seconds.
 */
package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.R;

import com.nineoldandroids.animation.ValueAnimator;

class QuickLoginCountdownListener implements ValueAnimator.AnimatorUpdateListener {
	final QuickLogin login;

	QuickLoginCountdownListener(QuickLogin login) {
		this.login = login;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator timer) {
		login.countdown = (Integer) timer.getAnimatedValue();
		login.getCodeButton.setText(login.countdown + "秒");
		// A value below 60, such as 59, disables and grays the button. A value of 60 or more only
		// updates the text.
		if (login.countdown < 60) {
			login.getCodeButton.setEnabled(false);
			login.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg);

			login.getCodeButton.setTextColor(login.getResources().getColor(
					R.color.gray));
		}
	}
}
