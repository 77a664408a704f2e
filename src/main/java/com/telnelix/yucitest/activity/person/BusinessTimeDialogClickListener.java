/*
 * Handles the cancel and confirm buttons of the business-hours picker popup and uploads valid
 * hours.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

import com.telnelix.yucitest.R;

class BusinessTimeDialogClickListener implements View.OnClickListener {
	
	final ShopActivity activity;

	BusinessTimeDialogClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_item_cancel://取消
			activity.timePopup.dismiss();
			break;
		case R.id.date_item_confirm://确认
			activity.pendingText = activity.timePopup.getPickedStart();
			activity.pendingTag = activity.timePopup.getPickedEnd();	
			// The picked values are parsed as integers, so both must be numeric strings. For
			// example, start "9" and end "18" pass and are stored as "9:00" and "18:00", while
			// equal or reversed values only show a toast.
			if(Integer.parseInt(activity.pendingTag) == Integer.parseInt(activity.pendingText)){
				activity.postToast("结束时间不能等于开始时间");
			}else{
				if(Integer.parseInt(activity.pendingTag) < Integer.parseInt(activity.pendingText)){
					activity.postToast("结束时间不能小于开始时间");
				}else{
					activity.store.setStartBusinessTime(activity.pendingText+":00");
					activity.store.setEndBusinessTime(activity.pendingTag+":00");	
					activity.uploadShop();					
				}
			}
			// The popup closes after confirm whether or not the times were accepted.
			activity.timePopup.dismiss();
			break;			
		}
	}

}
