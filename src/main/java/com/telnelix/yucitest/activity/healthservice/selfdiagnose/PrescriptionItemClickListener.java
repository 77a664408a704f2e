/*
 * Item-click handler for the prescription list: it reads the tapped TreatmentDescriptionData from
 * the list given at construction and opens QueryPreDescriptionActivity_ with its key number, its
 * name and the activity's current type as extras.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.TreatmentDescriptionData;

import java.util.List;

class PrescriptionItemClickListener implements AdapterView.OnItemClickListener {

	final PrescriptionActivity activity;
	final List items;

	PrescriptionItemClickListener(PrescriptionActivity prescriptionActivity,
			List preList) {
		this.activity = prescriptionActivity;
		items = preList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, QueryPreDescriptionActivity_.class);
		// position indexes items directly, so the list must be the same one, in the same order,
		// that backs the adapter view being clicked.
		intent.putExtra("keyNo",
				((TreatmentDescriptionData) items.get(position)).getKEY_NO());
		intent.putExtra("keyName",
				((TreatmentDescriptionData) items.get(position)).getNAME());
		intent.putExtra("type", activity.type);
		activity.startActivity(intent);
	}

}
