/*
 * Reacts to the verification-code request. On status SD0001 it grays the code button, shows a
 * toast and starts QuickLogin's countdown. Any other status toasts a failure.
 */
package com.telnelix.yucitest.activity.login;

import android.graphics.Color;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

class QuickLoginCaptchaCallback extends ResponseCallback<ResponseBean<String>> {
	final QuickLogin login;

	QuickLoginCaptchaCallback(QuickLogin login) {
		this.login = login;
	}

	/**
	 * A failed request leaves the button and the screen unchanged.
	 */
	@Override
	public void onFailure(Request request, Exception e) {

	}

	@Override
	public void onSuccess(ResponseBean<String> bean) {
		if (bean.getStatus().equals("SD0001")) {
			login.getCodeButton.setBackgroundResource(R.drawable.click_checkcode_bg);
			login.getCodeButton.setTextColor(Color.parseColor("#aaaaaa"));
			login.postToast("验证码发送成功");
			login.startCountdown();
		} else {
			login.postToast("验证码发送失败，请稍后再试");
		}
	}
}
