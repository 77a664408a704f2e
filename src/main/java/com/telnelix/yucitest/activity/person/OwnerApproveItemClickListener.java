/*
 * Maps a tap on an owner list row to OwnerApproveActivity_.openOwnerDetail, passing the adapter
 * position unchanged; the clicked view and row id are not used.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class OwnerApproveItemClickListener implements AdapterView.OnItemClickListener {
    final OwnerApproveActivity_ activity;

    OwnerApproveItemClickListener(OwnerApproveActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openOwnerDetail(position);
    }
}
