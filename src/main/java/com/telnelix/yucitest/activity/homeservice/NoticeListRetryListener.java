/*
 * Retries the notice list when its empty layout is tapped, by calling startRefreshing on the
 * fragment's refreshView.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

class NoticeListRetryListener implements View.OnClickListener  { final NoticeListFragment fragment;

    NoticeListRetryListener(NoticeListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.refreshView.startRefreshing();
    }
}
