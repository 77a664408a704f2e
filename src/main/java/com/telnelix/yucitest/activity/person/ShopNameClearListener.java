/*
 * Click listener that empties the activity's update_content text field. The clicked view is
 * ignored.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class ShopNameClearListener implements View.OnClickListener {
    
    final ShopNameActivity activity;

    ShopNameClearListener(ShopNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.update_content.setText("");
        
    }
}
