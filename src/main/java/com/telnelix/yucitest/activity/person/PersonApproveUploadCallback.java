/*
 * Handles the server reply to uploading verification data: on SD0001 it shows a pending-review
 * toast and closes the screen, and otherwise it shows the server's own message.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

/**
 * 个人资料认证-提交-Callback
 */
class PersonApproveUploadCallback extends ResponseCallback<ResponseBean<String>> {
	
	final PersonApproveActivity activity;
	
	PersonApproveUploadCallback(PersonApproveActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFailure(Request requestInfo, Exception exception) {
		// Failures are only logged, with no toast, so the user sees no change on screen.
		Logger.error("个人资料认证失败", exception.toString());
	}

	@Override
	public void onSuccess(ResponseBean<String> responseBean) {
		if (responseBean.getStatus().equals("SD0001")) {
			activity.postToast("个人资料上传成功,等待审核！");
			activity.finish();																
		} else {
			// The server's msg text is shown as it is, not mapped through ErrorMessages.
			activity.postToast(responseBean.getMsg());
		}
	}
}
