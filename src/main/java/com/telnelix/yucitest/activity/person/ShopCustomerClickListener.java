/*
 * Sends every click through to ShopActivity_.onItemClicked with the originating view. The listener
 * does nothing else.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

/**
 * One of several identical forwarders; any view it is attached to is routed to onItemClicked.
 */
class ShopCustomerClickListener implements View.OnClickListener {
    
    /**
     * Given in the constructor and never replaced, so all clicks go to one activity.
     */
    final ShopActivity_ activity;

    ShopCustomerClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on so the activity can tell which view fired.
        this.activity.onItemClicked(view);
        
    }
}
