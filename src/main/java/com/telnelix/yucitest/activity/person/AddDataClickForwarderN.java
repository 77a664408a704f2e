/*
 * Click listener that passes each click, with the clicked view, unchanged to
 * AddDataActivity_.onViewClick and keeps no other state.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class AddDataClickForwarderN implements View.OnClickListener {
    
    final AddDataActivity_ activity;

    AddDataClickForwarderN(AddDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClick(view);
        
    }
}
