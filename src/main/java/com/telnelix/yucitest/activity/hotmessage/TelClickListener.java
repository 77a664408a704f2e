/*
 * Passes each click to the activity's handleClick, whose switch only finishes the screen for
 * iv_back.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.view.View;

class TelClickListener implements View.OnClickListener {
    final HealthInfoDetailActivity_ activity;

    TelClickListener(HealthInfoDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleClick(view);
    }
}
