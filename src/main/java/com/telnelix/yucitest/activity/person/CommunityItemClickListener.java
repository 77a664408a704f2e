/*
 * Passes the tapped position in the community list to the activity's selectCommunity method.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class CommunityItemClickListener implements AdapterView.OnItemClickListener {
	
	final QueryListActivity_ activity;
	
	CommunityItemClickListener(QueryListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Selection uses the position alone; the row id is not passed on.
		activity.selectCommunity(position);	
	}

}
