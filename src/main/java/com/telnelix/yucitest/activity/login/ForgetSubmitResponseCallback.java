/*
 * Handles the reply to the forget-password submit request. Both status branches toast the
 * ErrorMessages text for the status, only SD0001 also finishes the activity, and a null result
 * does nothing.
 */
package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

class ForgetSubmitResponseCallback extends ResponseCallback<ResponseBean<Object>> {

	private final ForgetActivity activity;

	ForgetSubmitResponseCallback(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, Exception e) {
		activity.postToast("");
	}

	@Override
	public void onSuccess(ResponseBean<Object> result) {
		if (result != null) {
			if (result.getStatus().equals("SD0001")) {
				activity.postToast(ErrorMessages.getMessage(result
						.getStatus()));
				// This is the only place this callback closes the screen, so any other status
				// leaves the user on the form.
				activity.finish();
			} else {
				activity.postToast(ErrorMessages.getMessage(result
						.getStatus()));
			}
		}
	}
}
