package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

import com.telnelix.yucitest.mode.QueueIllBySymsBean;

import java.util.List;

class QueueIllBySymsItemListener implements dr.h_2.b_2 {

	final SymNameItemActivity activity;
	final List items;

	QueueIllBySymsItemListener(SymNameItemActivity a, List items) {
		activity = a;
		this.items = items;
	}

	@Override
	public void a(View v, int position) {
		activity.adapter.a(activity.adapter.f(position));
		// The list must not be empty, because key and name come from its first item. KEY_NO
		// becomes a string through concatenation.
		activity.illKeyNo=((QueueIllBySymsBean) items.get(0)).getKEY_NO()+"";
		activity.illName=((QueueIllBySymsBean) items.get(0)).getName();
		activity.pager.showPage(0);
		activity.adapter.c(1);
	}

	@Override
	public void b(View v, int position) {
	}

}
