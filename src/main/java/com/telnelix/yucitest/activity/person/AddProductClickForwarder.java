/*
 * Click listener that passes each clicked view, unchanged, to handleClick on the held
 * AddProductActivity_.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class AddProductClickForwarder implements View.OnClickListener {

    final AddProductActivity_ activity;

    AddProductClickForwarder(AddProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
