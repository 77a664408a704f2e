/*
 * Forwards the tapped row position in the address list to the activity's onAddressClicked; the row
 * id and the view are not passed on.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class PickAddressItemClickListener implements AdapterView.OnItemClickListener {
	
	final PickAdressActivity_ activity;

	PickAddressItemClickListener(PickAdressActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onAddressClicked(position);
	}

}
