/*
 * Adapter item listener that reports only the tapped row's position to onPictureClicked; the
 * parent, the row view and the row id are not used.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class AddProductItemClickListener implements AdapterView.OnItemClickListener {
    final AddProductActivity_ activity;

    AddProductItemClickListener(AddProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onPictureClicked(position);
    }
}
