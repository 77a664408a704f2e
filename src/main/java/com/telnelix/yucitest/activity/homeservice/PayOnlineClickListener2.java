/*
 * Separate click listener for PayOnlineContentActivty_. Like the other two, it leaves the choice
 * of action to the activity's onClick.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

/**
 * Routes clicks to onClick with the clicked view.
 */
class PayOnlineClickListener2
    implements View.OnClickListener
{

    final PayOnlineContentActivty_ activity;

    PayOnlineClickListener2(PayOnlineContentActivty_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }

}
