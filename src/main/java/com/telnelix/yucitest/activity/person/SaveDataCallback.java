/*
 * Completes saving a user's village profile. On a success status it stores the user name, the
 * activity's icon path, the four community selections and the service phone from the response in
 * local preferences. It then refreshes and closes the screen.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.AdddataBean;
import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.PreferencesHelper;

import com.squareup.okhttp.Request;

class SaveDataCallback extends
		ResponseCallback<ResponseBean<AdddataBean>> {
	
	final AddDataActivity activity;
	
	/**
	 * The name and the communities are the values passed in when the request was made, not values
	 * read from the screen at reply time.
	 */
	final String userName;
	
	final Community firstCommunity;
	
	final Community secondCommunity;
	
	final Community thirdCommunity;
	
	final Community fourthCommunity;

	SaveDataCallback(AddDataActivity activity, String userName,
			Community firstCommunity, Community secondCommunity,
			Community thirdCommunity, Community fourthCommunity) {
		this.activity = activity;
		this.userName = userName;
		this.firstCommunity = firstCommunity;
		this.secondCommunity = secondCommunity;
		this.thirdCommunity = thirdCommunity;
		this.fourthCommunity = fourthCommunity;
	}


	@Override
	public void onFailure(Request requestInfo, Exception e) {
		// A network failure shows a retry toast and keeps the screen open.
		activity.postToast("保存失败，请重试！");

	}

	@Override
	public void onSuccess(
			ResponseBean<AdddataBean> t) {
		if (t.getStatus().equals("SD0001")) {
			// The service phone is read from the response's village info, so that info must be
			// present on success.
			PreferencesHelper.saveVillageProfile(activity, userName,
					activity.iconPath, firstCommunity, secondCommunity,
					thirdCommunity, fourthCommunity, t.getDetail()
							.getUserVillageInfo().getServiceTel());
			activity.refreshAndFinish();
		} else {
			// Other statuses show a mapped error toast, and nothing is saved.
			activity.postToast(ErrorMessages.getMessage(t.getStatus()));
		}
	}

}
