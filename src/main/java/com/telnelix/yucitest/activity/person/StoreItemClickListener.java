/*
 * Opens the order detail for a tapped row by passing the adapter position to
 * MyStoreActivity_.openOrderDetail; the view and id are not used.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final MyStoreActivity_ activity;

    StoreItemClickListener(MyStoreActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openOrderDetail(position);
    }
}
