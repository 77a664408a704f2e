/*
 * Opens MedDetailActivity_ for the tapped patent medicine, sending type "2" together with the
 * entry's key number and name, both taken from the list given at construction.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.TreatmentDescriptionData;

import java.util.List;

class QueryPrePatentItemClickListener implements AdapterView.OnItemClickListener {

	final QueryPreDescriptionActivity activity;
	/**
	 * A raw List; each element is cast to TreatmentDescriptionData when tapped, so an element of
	 * any other type fails with ClassCastException.
	 */
	final List items;

	QueryPrePatentItemClickListener(QueryPreDescriptionActivity a, List patentList) {
		activity = a;
		items = patentList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Writes "2" into the activity's own field, so later reads of activity.type also see "2",
		// not only this intent.
		activity.type = "2";
		Intent intent = new Intent(activity, MedDetailActivity_.class);
		intent.putExtra("type", activity.type);
		// position must index the patentList given at construction, in the order the list view shows
		// it.
		intent.putExtra("keyNo", ((TreatmentDescriptionData) items.get(position)).getKEY_NO());
		intent.putExtra("keyName", ((TreatmentDescriptionData) items.get(position)).getNAME());
		activity.startActivity(intent);
	}

}
