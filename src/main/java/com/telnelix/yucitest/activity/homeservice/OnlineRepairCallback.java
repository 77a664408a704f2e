/*
 * Reports the outcome of submitting a repair request. SD0001 toasts success and finishes
 * OnlineRepairActivity, other statuses toast the ErrorMessages text, and a network failure toasts
 * a failure message.
 */
package com.telnelix.yucitest.activity.homeservice;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

class OnlineRepairCallback extends ResponseCallback<ResponseBean<String>>  { final OnlineRepairActivity activity;
	OnlineRepairCallback(OnlineRepairActivity activity) { this.activity = activity; }

	@Override
	public void onFailure(Request call, Exception e) {
		activity.postToast("报修失败");
	}

	@Override
	public void onSuccess(ResponseBean<String> entity) {
		// Only success finishes the activity; for any other status the form stays open.
		if (entity.getStatus().equals("SD0001")) {
			activity.postToast("报修成功");
			activity.finish();
		} else {
			activity.postToast(ErrorMessages.getMessage(entity.getStatus()));
		}
	}
}
