/*
 * Click listener that starts the order activity's refresh view refreshing, whichever view was
 * clicked.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class MyOrderClickListener implements View.OnClickListener {

    final MyOrderActivity activity;

    MyOrderClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshView.startRefreshing();
    }
}
