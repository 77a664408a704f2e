/*
 * Passes each click to the activity's handleClick; that switch only acts on iv_back and ignores
 * other ids.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.view.View;

class CollectionClickListener implements View.OnClickListener {
    final HealthInfoDetailActivity_ activity;

    CollectionClickListener(HealthInfoDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleClick(view);
    }
}
