/*
 * Handles the server reply to editing an owner address in OwnerDetailActivity: on SD0001 it
 * returns RESULT_OK, closes the screen and shows a success toast. Otherwise it shows the
 * ErrorMessages text for the status, and on failure a retry toast.
 */
package com.telnelix.yucitest.activity.person;

import android.app.Activity;

import com.telnelix.yucitest.mode.AddressInfo;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import java.util.List;

import com.squareup.okhttp.Request;

/**
 * 业主详细信息-修改-Callback
 */
class OwnerModifyCallback extends ResponseCallback<ResponseBean<List<AddressInfo>>>{
	
	final OwnerDetailActivity activity;
	
	OwnerModifyCallback(OwnerDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFailure(Request requestInfo, Exception e) {
		activity.postToast("修改失败，请稍后再试");
	}

	@Override
	public void onSuccess(ResponseBean<List<AddressInfo>> responseBean) {
		if (responseBean.getStatus().equals("SD0001")) {					
			// RESULT_OK signals the calling screen that an address changed; unlike adding, editing
			// does not touch the stored default community.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			activity.postToast("修改成功");
		} else {
			activity.postToast(ErrorMessages.getMessage(responseBean.getStatus()));
		}
	}
}
