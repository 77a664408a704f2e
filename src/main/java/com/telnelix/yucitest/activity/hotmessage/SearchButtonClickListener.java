/*
 * Routes a click to the search activity's handleClick and passes the clicked view along.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.view.View;

class SearchButtonClickListener
        implements View.OnClickListener {
    final HealthNewsSearchActivity_ activity;

    SearchButtonClickListener(HealthNewsSearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleClick(view);
    }
}
