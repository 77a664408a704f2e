/*
 * Forwards each click, with the clicked view, to the activity's onTabClick; apart from the
 * activity it holds no state.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class GoodsManagementClickListener implements View.OnClickListener {

    final GoodsManagementActivity_ activity;

    GoodsManagementClickListener(GoodsManagementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabClick(v);
    }

}
