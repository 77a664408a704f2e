package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

import com.telnelix.yucitest.mode.QueueIllBySymsBean;

import java.util.List;

import adapter.SymNameAdapter;

class QueueIllBySymsItemListener implements SymNameAdapter.GridItemListener {

	final SymNameItemActivity activity;
	final List items;

	QueueIllBySymsItemListener(SymNameItemActivity a, List items) {
		activity = a;
		this.items = items;
	}

	@Override
	public void onItemClick(View v, int position) {
		activity.symNameAdapter.setSelectedPosition(position);
		// Key and name come from the tapped item; the search opens that illness. KEY_NO
		// becomes a string through concatenation.
		activity.keyNo=((QueueIllBySymsBean) items.get(position)).getKEY_NO()+"";
		activity.keyName=((QueueIllBySymsBean) items.get(position)).getName();
	}

	@Override
	public void onItemLongClick(View v, int position) {
	}

}
