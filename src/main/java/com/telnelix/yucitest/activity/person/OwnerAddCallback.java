/*
 * Handles the server reply to adding an owner address in OwnerDetailActivity. On success status it
 * shows a toast and, if the user's profile is not yet marked complete, saves the chosen village,
 * house, plate and tenement as the user's default in preferences. It then returns RESULT_OK and
 * closes; other statuses become an ErrorMessages toast.
 */
package com.telnelix.yucitest.activity.person;

import android.app.Activity;
import android.content.SharedPreferences;

import com.telnelix.yucitest.mode.AddressInfo;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import java.util.List;

import com.squareup.okhttp.Request;

/**
 * 业主详细信息-新增-Callback
 */
class OwnerAddCallback extends ResponseCallback<ResponseBean<List<AddressInfo>>>{
	
	final OwnerDetailActivity activity;
	
	OwnerAddCallback(OwnerDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFailure(Request requestInfo, Exception e) {
		// Network or parse failures only show a toast, and the screen stays open so the user can
		// retry.
		activity.postToast("新增失败，请稍后再试");
	}

	@Override
	public void onSuccess(ResponseBean<List<AddressInfo>> responseBean) {
		// SD0001 is the success status here; any other status is passed to ErrorMessages for a
		// readable message.
		if (responseBean.getStatus().equals("SD0001")) {
			activity.postToast("新增成功");
			// A missing key counts as NO, so only the first successful add stores the community
			// ids. After isPerfect becomes YES, later adds leave the saved default untouched.
			if (activity.preferences.getString("isPerfect", "NO").equals("NO")) {
				SharedPreferences.Editor editor = activity.preferences.edit();  
				// All four community selections on the activity must be non-null here, or the
				// getters throw before commit.
				editor.putString("villageId",activity.villageCommunity.getId());
				editor.putString("villageName",activity.villageCommunity.getVillageName());
				editor.putString("houseName",activity.houseCommunity.getName());
				editor.putString("houseId",activity.houseCommunity.getId());
				editor.putString("plateName",activity.plateCommunity.getDoorName());
				editor.putString("plateId",activity.plateCommunity.getId());
				editor.putString("tenementName",activity.tenementCommunity.getHouseNumber());
				editor.putString("tenementId",activity.tenementCommunity.getId());
				editor.putString("isPerfect","YES");  
				editor.commit();
			}					
			// RESULT_OK lets the screen that started this one know that an address was added.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.postToast(ErrorMessages.getMessage(responseBean.getStatus()));
		}
	}
}
