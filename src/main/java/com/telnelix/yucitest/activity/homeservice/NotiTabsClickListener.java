package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

/**
 * Any click reloads the notice types, with the activity as dialog host.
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
        activity.loadAnnounceTypes(activity);
    }

}
