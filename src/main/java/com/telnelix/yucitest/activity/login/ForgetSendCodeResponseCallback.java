/*
 * Handles the reply to the forget-password code request. A null result is ignored. Status SD0001
 * restyles the button, shows a success toast and starts the countdown; any other status toasts the
 * message ErrorMessages maps it to.
 */
package com.telnelix.yucitest.activity.login;

import android.graphics.Color;
import android.widget.Toast;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

class ForgetSendCodeResponseCallback extends ResponseCallback<ResponseBean<String>> {

	private final ForgetActivity activity;

	ForgetSendCodeResponseCallback(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, Exception e) {
		activity.postToast("");
	}

	@Override
	public void onSuccess(ResponseBean<String> result) {
		if (result != null) {
			if (result.getStatus().equals("SD0001")) {

				activity.getCodeButton
						.setBackgroundResource(R.drawable.click_checkcode_bg);
				activity.getCodeButton.setTextColor(Color
						.parseColor("#aaaaaa"));
				Toast.makeText(activity, "验证码发送成功", Toast.LENGTH_SHORT).show();
				// Once the value falls below 60, the countdown's tick listener replaces this
				// background with its own gray one.
				activity.startCountdown();
			} else {
				activity.postToast(ErrorMessages.getMessage(result
						.getStatus()));
			}
		}

	}

}
