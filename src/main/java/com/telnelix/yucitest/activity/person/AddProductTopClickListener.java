package com.telnelix.yucitest.activity.person;

import android.view.View;

/**
 * Forwards the click to onBackPressed; which view was clicked is not passed on.
 */
class AddProductTopClickListener implements View.OnClickListener {
    
    final AddProductActivity activity;

    AddProductTopClickListener(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
        
    }
}
