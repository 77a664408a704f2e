/*
 * Passes each click on to the ShopActivity_ it was built with, calling onItemClicked with the view
 * that fired. It holds no other state.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

/**
 * Identical forwarder; attaching it to a view routes that view to onItemClicked.
 */
class ShopBusinessTimeClickListener implements View.OnClickListener {
    
    /**
     * Fixed at construction, so one instance always reports to the same activity.
     */
    final ShopActivity_ activity;

    ShopBusinessTimeClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on so the activity can tell which view fired.
        this.activity.onItemClicked(view);
        
    }
}
