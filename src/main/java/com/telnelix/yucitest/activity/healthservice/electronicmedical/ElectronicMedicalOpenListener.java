/*
 * Click handler that starts the record detail activity through startActivityForResultWithBundle
 * with request code 100 and one bundle holding the captured user id under the key "userId".
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.os.Bundle;
import android.view.View;

class ElectronicMedicalOpenListener implements View.OnClickListener {
	final ElectronicMedicalRecordActivity activity;
	final String userId;
	ElectronicMedicalOpenListener(ElectronicMedicalRecordActivity g,String id) {
		activity = g;
		userId=id;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("userId", userId);
		activity.startActivityForResultWithBundle(ElectronicMedicalRecordDetailActivity_.class, 100,
				new Bundle[] { b });
	}
}
