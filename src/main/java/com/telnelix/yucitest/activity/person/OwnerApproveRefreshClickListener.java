/*
 * Click handler that makes OwnerApproveActivity's ownerRefreshView start refreshing, whatever view
 * was clicked.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class OwnerApproveRefreshClickListener implements View.OnClickListener {
    final OwnerApproveActivity activity;

    OwnerApproveRefreshClickListener(OwnerApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ownerRefreshView.startRefreshing();
    }
}
