/*
 * Tapping the error layout calls startRefreshing on the activity's pull-to-refresh view, which
 * must already be bound.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final HealthFamilyActivity activity;

    RetryClickListener(HealthFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshView.startRefreshing();
    }
}
