/*
 * Click listener for the detail screen that passes each click to the activity's handleClick, which
 * finishes the screen for iv_back.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HealthInfoDetailActivity_ activity;

    BackClickListener(HealthInfoDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleClick(view);
    }
}
