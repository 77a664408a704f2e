/*
 * Holds a ShopActivity_ and calls its onItemClicked with whichever view was clicked. It does no
 * filtering or checking of its own.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

/**
 * Same forwarding as the other Shop forwarders; the clicked view reaches onItemClicked unchanged.
 */
class ShopCommodityClickListener implements View.OnClickListener {
    
    /**
     * Final, so the target activity cannot change after the listener is built.
     */
    final ShopActivity_ activity;

    ShopCommodityClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity, not this class, decides what the click means.
        this.activity.onItemClicked(view);
        
    }
}
