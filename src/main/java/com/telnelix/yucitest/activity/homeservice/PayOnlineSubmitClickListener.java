/*
 * Click listener that ignores which view was clicked and always calls openOwnerDetail on its
 * PayOnlineContentActivty_.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

class PayOnlineSubmitClickListener
    implements View.OnClickListener
{

    final PayOnlineContentActivty_ activity;

    PayOnlineSubmitClickListener(PayOnlineContentActivty_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openOwnerDetail();
    }

}
