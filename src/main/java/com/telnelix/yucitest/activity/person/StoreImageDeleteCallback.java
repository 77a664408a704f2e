/*
 * Handles the server's reply to deleting a store image: on success the local avatar file is
 * deleted, otherwise the server's message is shown.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class StoreImageDeleteCallback extends
		ResponseCallback<ResponseBean<String>> {
	
	final ShopActivity activity;

	
	StoreImageDeleteCallback(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request requestInfo, Exception e) {
		Logger.error("Tag", e.toString());
		
	}

	@Override
	public void onSuccess(ResponseBean<String> t) {
		if (t.getStatus().equals("SD0001")) {
			// The local file is removed only after the server confirms the delete.
			activity.avatarFile.delete();
        } else {
        	activity.postToast(t.getMsg());
        }
		
	}

}
