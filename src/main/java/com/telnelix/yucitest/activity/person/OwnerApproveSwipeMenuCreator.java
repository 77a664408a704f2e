/*
 * Builds the swipe menu for owner list rows. Each menu gets a single delete item with a fixed RGB
 * background and the ic_delet icon. Its width is 90 dp converted to pixels for the current screen
 * density.
 */
package com.telnelix.yucitest.activity.person;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.DensityUtil;
import com.telnelix.yucitest.view.swipelistview.SwipeMenu;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuCreator;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuItem;

class OwnerApproveSwipeMenuCreator implements SwipeMenuCreator {
    final OwnerApproveActivity activity;

    OwnerApproveSwipeMenuCreator(OwnerApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        // create menu items;
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                0x3F, 0x25)));
        // The width is converted through DensityUtil, so the item keeps the same physical size on
        // screens of any density.
        deleteItem.setWidth(DensityUtil.dip2px(activity.getApplicationContext(), 90.0F));
        deleteItem.setIcon(R.drawable.ic_delet);
        menu.addMenuItem(deleteItem);
    }
}
