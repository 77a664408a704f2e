/*
 * Any click on a bound view calls startRefreshing on ServiceGuideActivity's refreshView, whichever
 * view was clicked.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

class ServiceGuideClickListener
    implements View.OnClickListener
{

    final ServiceGuideActivity activity;

    ServiceGuideClickListener(ServiceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshView.startRefreshing();
    }

}
