/*
 * Builds the swipe menu for each address row: one red delete item with a fixed width and a delete
 * icon.
 */
package com.telnelix.yucitest.activity.person;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.DensityUtil;
import com.telnelix.yucitest.view.swipelistview.SwipeMenu;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuCreator;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuItem;

class AddressSwipeMenuCreator implements SwipeMenuCreator {
	
	final AddressListCallback callback;

	AddressSwipeMenuCreator(AddressListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void createMenu(SwipeMenu menu) {
		SwipeMenuItem openItem = new SwipeMenuItem(callback.activity.getApplicationContext());
		openItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
				37)));
		// 90 dp is converted to pixels for the screen density, so the button keeps the same
		// physical width on different devices.
		openItem.setWidth(DensityUtil.dip2px(callback.activity.getApplicationContext(), 90.0F));
		openItem.setIcon(R.drawable.ic_delet);
		// The delete listener ignores the item index, so any further item added here would also
		// open the delete dialog.
		menu.addMenuItem(openItem);

	}
}
