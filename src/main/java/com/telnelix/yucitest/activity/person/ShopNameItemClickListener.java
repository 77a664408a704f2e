/*
 * Item click listener that passes the tapped row's position to
 * ShopNameActivity_.returnSelectedCategory. The view and id are not used.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class ShopNameItemClickListener implements AdapterView.OnItemClickListener {
    
    final ShopNameActivity_ activity;

    ShopNameItemClickListener(ShopNameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	this.activity.returnSelectedCategory(position);
    }
}
