/*
 * Handles the server reply to saving the profile without an avatar: on SD0001 it stores the
 * entered name in preferences and refreshes and closes the screen. Otherwise it shows the
 * ErrorMessages text, and on failure a retry toast.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.AdddataBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.PreferencesHelper;

import com.squareup.okhttp.Request;

/**
 * 个人资料-保存-Callback
 */
class PerfectDataSaveCallback extends ResponseCallback<ResponseBean<AdddataBean>> {
	
	final PerfectDataActivity activity;
	final String name;
	
	PerfectDataSaveCallback(PerfectDataActivity activity,String name){
		this.activity=activity;
		this.name=name;
	}
	
	@Override
	public void onFailure(Request requestInfo, Exception exception) {
		activity.postToast("保存失败，请重试！");
	}

	@Override
	public void onSuccess(ResponseBean<AdddataBean> responseBean) {
		if (responseBean.getStatus().equals("SD0001")) {
			// The name is written only after the server confirms it, so local preferences never
			// hold a name the server rejected.
			PreferencesHelper.saveString(activity, "name", name);
			activity.refreshAndFinish();
		} else {
			activity.postToast(ErrorMessages.getMessage(responseBean.getStatus()));
		}
	}
}
