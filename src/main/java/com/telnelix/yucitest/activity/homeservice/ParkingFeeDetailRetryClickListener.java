package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

/**
 * Forwards every retry click to the same onClick as the detail listener.
 */
class ParkingFeeDetailRetryClickListener implements View.OnClickListener {
    final ParkingFeeDetailActivity_ activity;

    ParkingFeeDetailRetryClickListener(ParkingFeeDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
