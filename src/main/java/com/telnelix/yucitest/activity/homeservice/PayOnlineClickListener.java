/*
 * Click listener bound to one PayOnlineContentActivty_. Every click goes to the activity's own
 * onClick, so the per-view handling lives there.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

/**
 * Routes clicks to onClick with the clicked view.
 */
class PayOnlineClickListener
    implements View.OnClickListener
{

    final PayOnlineContentActivty_ activity;

    PayOnlineClickListener(PayOnlineContentActivty_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }

}
