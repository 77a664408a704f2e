/*
 * Loads the shop's store data from the server and binds it to the shop screen.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.Store;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class StoreInfoCallback extends
		ResponseCallback<ResponseBean<Store>> {
	
	final ShopActivity activity;

	StoreInfoCallback(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request requestInfo, Exception e) {
		Logger.error("Tag", e.toString());	
	}

	@Override
	public void onSuccess(ResponseBean<Store> t) {
		// A null response is ignored. A success with a null detail sets store to null and skips
		// binding.
		if (t!=null && t.getStatus().equals("SD0001")) {
			activity.store = t.getDetail();
			if(activity.store!=null){
				activity.bindShop();
			}		
		} else if (t!=null) {
			// Other statuses show the server's own message rather than a mapped one.
			activity.postToast(t.getMsg());
		}
	}
	
}
