/*
 * Item click listener for the order list that opens the clicked order's detail by passing the row
 * position to MyOrderActivity_.openOrderDetail.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {

    final MyOrderActivity_ activity;

    MyOrderItemClickListener(MyOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        activity.openOrderDetail(i);
    }
}
