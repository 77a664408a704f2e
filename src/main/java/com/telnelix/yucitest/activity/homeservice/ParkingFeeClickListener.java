package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

/**
 * Routes clicks from any bound view to onClick with the clicked view.
 */
class ParkingFeeClickListener
    implements View.OnClickListener
{

    final ParkingFeeListActivity_ activity;

    ParkingFeeClickListener(ParkingFeeListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }

}
