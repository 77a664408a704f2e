/*
 * Click handler that starts the order list's pull-to-refresh on MyStoreActivity, whatever view was
 * clicked.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class StoreRefreshClickListener implements View.OnClickListener {
    final MyStoreActivity activity;

    StoreRefreshClickListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderRefreshView.startRefreshing();
    }
}
