/*
 * Click listener that passes every click, with the clicked view, to the activity's handleClick,
 * which decides what to do.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class AddProductClickListener implements View.OnClickListener {

    final AddProductActivity_ activity;

    AddProductClickListener(AddProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
