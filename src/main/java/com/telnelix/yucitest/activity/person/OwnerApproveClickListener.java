/*
 * Click handler that forwards any click on its view to OwnerApproveActivity_.openOwnerList,
 * whatever view was clicked.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class OwnerApproveClickListener implements View.OnClickListener {
    final OwnerApproveActivity_ activity;

    OwnerApproveClickListener(OwnerApproveActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openOwnerList();
    }
}
