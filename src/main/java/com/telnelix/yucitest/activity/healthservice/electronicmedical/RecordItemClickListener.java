/*
 * List item click handler that passes the tapped row's position to the record activity's
 * openRecordDetail; the row view and the id are not used.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final ElectronicMedicalRecordActivity_ activity;
	RecordItemClickListener(ElectronicMedicalRecordActivity_ g) {
		activity = g;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		activity.openRecordDetail(position);
	}

}
