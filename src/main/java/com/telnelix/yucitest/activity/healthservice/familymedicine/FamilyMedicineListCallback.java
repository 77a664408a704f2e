/*
 * Response handler for one page of medicine-chest entries. It fills the activity's shared
 * medicineList, adapter and empty view. Page 1 replaces the list, and later pages append to it.
 * Every onSuccess path ends by calling releaseRefresh.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.FamilyMedicineChestPageListBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.List;

 class FamilyMedicineListCallback extends ResponseCallback<ResponseBean<List<FamilyMedicineChestPageListBean>>> {
    final HealthFamilyActivity activity;
    FamilyMedicineListCallback(HealthFamilyActivity paramHealthFamilyActivity) {
    	activity=paramHealthFamilyActivity;
	}
	@Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
        // Only a failed first page shows the network-error text and image; a failed later page
        // leaves the rows already loaded in place.
        if(activity.refreshView.getPage()==1){
        activity.updateEmptyState(activity.refreshView, activity.medicineList);
        activity.emptyLayout.setErrorText("糟了，网络正在偷懒\n点击屏幕刷新吧");
        activity.emptyLayout.setErrorImage(R.drawable.ic_nonetwork);}
    }

    @Override
    public void onSuccess(ResponseBean<List<FamilyMedicineChestPageListBean>> response) {
        if (response != null){
            if(activity.refreshView.getPage()==1){
            	// Clearing happens before the status check, so a page-1 reply with any other
            	// status still empties the list.
            	activity.medicineList.clear();
        	}
            // Only status SD0001 adds rows; any other status is turned into a toast message
            // through ErrorMessages.
            if(response.getStatus().equals("SD0001")){
              List<FamilyMedicineChestPageListBean> detail= response.getDetail();
			activity.medicineList.addAll(detail);
			activity.refreshView.setTotalCount(response.getTotalRecordNum());
			activity.adapter.notifyDataSetChanged();
			activity.updateEmptyState(activity.refreshView,activity.medicineList);
			// Scrolls to the first row of the current page, counting ten rows per page: page 3
			// selects index (3-1)*10 = 20.
			activity.listView.setSelection((activity.refreshView.getPage()-1)*10);
			
			
		}else{
			activity.updateEmptyState(activity.refreshView,activity.medicineList);
			String showStr=ErrorMessages.getMessage(response.getStatus());
			activity.postToast(showStr);
		}
        }
        else{
        	activity.updateEmptyState(activity.refreshView,activity.medicineList);
        }
		// Runs for null, SD0001 and other-status replies alike, so the refresh state is released
		// in each of those cases.
		activity.releaseRefresh();
    }
}
