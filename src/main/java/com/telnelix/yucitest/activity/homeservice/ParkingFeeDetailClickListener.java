package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

/**
 * Forwards every click, whatever the view, to onClick on the activity it was built with.
 */
class ParkingFeeDetailClickListener implements View.OnClickListener {
    final ParkingFeeDetailActivity_ activity;

    ParkingFeeDetailClickListener(ParkingFeeDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
