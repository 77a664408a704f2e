/*
 * Click listener that passes every click to MyRepairListDetailActivity_.onViewClick, handing over
 * the clicked view unchanged.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class RepairDetailActivityClickListener implements View.OnClickListener {
    final MyRepairListDetailActivity_ activity;

    RepairDetailActivityClickListener(MyRepairListDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
