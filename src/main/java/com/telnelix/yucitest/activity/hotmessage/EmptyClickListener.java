/*
 * Click handler for the empty or error layout. A tap asks the fragment's pull-to-refresh view to
 * start refreshing.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.view.View;

class EmptyClickListener
        implements View.OnClickListener {
    final InformationListFragment fragment;

    EmptyClickListener(InformationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshView.startRefreshing();
    }
}
