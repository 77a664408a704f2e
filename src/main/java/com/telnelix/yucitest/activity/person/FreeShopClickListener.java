/*
 * Forwards every click, with the clicked view, to the activity's handleClick.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class FreeShopClickListener implements View.OnClickListener {
    final FreeShopActivity_ activity;

    FreeShopClickListener(FreeShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
