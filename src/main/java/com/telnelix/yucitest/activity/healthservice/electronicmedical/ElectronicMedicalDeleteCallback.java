/*
 * Handles the server reply to a record delete. On result 0 with the note exactly "Success!", it
 * sets a fixed title text and calls showRecords(1, position, null) with the position given at
 * construction. Any other reply puts the server's note in the title, and failures and null replies
 * change nothing.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import com.telnelix.yucitest.mode.ElectronicMedicalRecordlBean;
import com.telnelix.yucitest.mode.ResponBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.squareup.okhttp.Request;

class ElectronicMedicalDeleteCallback extends ResponseCallback<ResponBean<ElectronicMedicalRecordlBean>> {
	final ElectronicMedicalRecordActivity activity;
	final int position;
	ElectronicMedicalDeleteCallback(ElectronicMedicalRecordActivity aa,int position) {
          activity=aa;
		this.position = position;
	}

	@Override
	public void onFailure(Request request, Exception exception) {

	}

	@Override
	public void onSuccess(ResponBean<ElectronicMedicalRecordlBean> jsonObjects) {
		if (jsonObjects != null) {
			int result = jsonObjects.getResult();
			String resultNote = jsonObjects.getResultNote();
			// When result is 0, resultNote must be non-null, since equals is called on it.
			if (result == 0 && resultNote.equals("Success!")) {
				activity.setTitleText("删除成功");
				activity.showRecords(1, position, null);
			} else {
				activity.setTitleText(jsonObjects.getResultNote());
			}
		}
	}
}
