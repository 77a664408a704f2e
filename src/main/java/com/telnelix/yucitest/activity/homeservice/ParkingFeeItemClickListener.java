/*
 * Forwards a tap on a parking fee row to the activity, which opens the detail for that row.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;
import android.widget.AdapterView;

class ParkingFeeItemClickListener
    implements AdapterView.OnItemClickListener
{

    final ParkingFeeListActivity_ activity;

    ParkingFeeItemClickListener(ParkingFeeListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter position is passed on unchanged.
        activity.openParkingDetail(i);
    }

}
