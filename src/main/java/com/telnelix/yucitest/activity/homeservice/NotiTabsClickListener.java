package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

/**
 * Forwards any click to the activity's onClick with the activity as argument.
 */
class NotiTabsClickListener
    implements View.OnClickListener
{

    final NotiTabsFragActivity activity;

    NotiTabsClickListener(NotiTabsFragActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(activity);
    }

}
