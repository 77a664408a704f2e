/*
 * Handles the reply to saving the business hours and, on success, shows them on the shop screen.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class BusinessTimeShowCallback extends
		ResponseCallback<ResponseBean<String>> {

	final ShopActivity activity;

	BusinessTimeShowCallback(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request requestInfo, Exception e) {
		// A failure is only logged, so the hours shown stay unchanged.
		Logger.error("Tag", e.toString());
		
	}

	@Override
	public void onSuccess(ResponseBean<String> t) {
		if(t.getStatus().equals("SD0001")){
			// The times come from the store object set before the upload, not from the response,
			// and are shown as start-end, such as 9:00-18:00.
			activity.businessTimeText.setText(activity.store.getStartBusinessTime()+"-"+activity.store.getEndBusinessTime());
		}else{
			activity.postToast(ErrorMessages.getMessage(t.getStatus()));
		}
		
	}

}
