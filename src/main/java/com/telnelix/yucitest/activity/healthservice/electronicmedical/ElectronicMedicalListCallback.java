/*
 * Handles the server reply for the record list. An empty detail list only refreshes the list view,
 * and a nonzero result with no detail sets a fixed error title. Otherwise the total count goes to
 * the refresh view, the list is refreshed, and the records are stored on the activity and shown.
 * Failures and null replies are ignored.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import com.telnelix.yucitest.mode.ElectronicMedicalRecordlBean;
import com.telnelix.yucitest.mode.ResponBean;
import com.telnelix.yucitest.net.ResponseCallback;

import java.util.List;
import com.squareup.okhttp.Request;

class ElectronicMedicalListCallback extends ResponseCallback<ResponBean<List<ElectronicMedicalRecordlBean>>> {
		final ElectronicMedicalRecordActivity activity;

		ElectronicMedicalListCallback(ElectronicMedicalRecordActivity aa) {
			activity=aa;
		}

		@Override
		public void onFailure(Request request, Exception exception) {

		}

		@Override
		public void onSuccess(ResponBean<List<ElectronicMedicalRecordlBean>> jsonObjects) {
			if (jsonObjects != null) {
				List<ElectronicMedicalRecordlBean> records = jsonObjects.getDetail();
				// The empty case is tested first, so an empty list with a nonzero result still
				// just refreshes.
				if(records!=null&&records.size()==0){
					activity.refreshList();
				}else if (jsonObjects.getResult() != 0
						&& jsonObjects.getDetail() == null) {				
					activity.setTitleText("服务器数据异常");
				} else {
					// This branch also runs when result is 0 and detail is null, storing and
					// showing a null list.
					activity.refreshView.setTotalCount(jsonObjects.getTotalRecordNum());
					activity.refreshList();
					activity.records = records;
					activity.showRecords(0, -1, records);
				}
			}
		}

}
