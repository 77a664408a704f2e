/*
 * Click listener that hands every clicked view straight to handleClick on the held
 * AddProductActivity_ and does no other work.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class AddProductClickHandler implements View.OnClickListener {

    final AddProductActivity_ activity;

    AddProductClickHandler(AddProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
