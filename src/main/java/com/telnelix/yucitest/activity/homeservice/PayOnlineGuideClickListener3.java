/*
 * Third click listener for PayOnlineGudieActivity_. It holds only the activity and forwards the
 * clicked view to handleClick.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

class PayOnlineGuideClickListener3
    implements View.OnClickListener
{

    final PayOnlineGudieActivity_ activity;

    PayOnlineGuideClickListener3(PayOnlineGudieActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }

}
