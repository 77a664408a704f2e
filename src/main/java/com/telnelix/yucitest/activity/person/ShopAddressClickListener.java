/*
 * Relays every click it receives to ShopActivity_.onItemClicked, passing the clicked view along.
 * It adds no logic of its own.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

/**
 * Identical forwarder; the clicked view is handed straight to onItemClicked.
 */
class ShopAddressClickListener implements View.OnClickListener {
    
    /**
     * Set once at construction; the listener keeps this activity reachable for as long as a view
     * holds the listener.
     */
    final ShopActivity_ activity;

    ShopAddressClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity, not this class, decides what the click means.
        this.activity.onItemClicked(view);
        
    }
}
