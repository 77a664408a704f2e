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
		activity.adapter.a(activity.adapter.f(position));
		// The list must not be empty, because key and name come from its first item. KEY_NO
		// becomes a string through concatenation.
		activity.illKeyNo=((QueueIllBySymsBean) items.get(0)).getKEY_NO()+"";
		activity.illName=((QueueIllBySymsBean) items.get(0)).getName();
		activity.pager.showPage(0);
		activity.adapter.c(1);
	}

	@Override
	public void onItemLongClick(View v, int position) {
	}

}
