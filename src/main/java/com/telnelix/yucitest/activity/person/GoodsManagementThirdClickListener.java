/*
 * A third identical forwarder: every click passes the clicked view to the activity's onTabClick,
 * with no other work.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class GoodsManagementThirdClickListener implements View.OnClickListener {
    final GoodsManagementActivity_ activity;

    GoodsManagementThirdClickListener(GoodsManagementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabClick(v);
    }

}
