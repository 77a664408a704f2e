/*
 * Handles a tap on an address row's swipe-menu button by asking for confirmation before deleting
 * that address. It keeps the response bean whose detail list backs the adapter. The confirm
 * listener uses it to read the address id at the tapped position and, once the server agrees, to
 * remove that entry and refresh the adapter.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.AddressInfo;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.view.CustomDialog;
import com.telnelix.yucitest.view.swipelistview.SwipeMenu;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuListView;

import java.util.List;

import app.adapter.AddressAdapter;

class AddressDeleteMenuListener implements
		SwipeMenuListView.OnMenuItemClickListener {
	
	final ResponseBean<List<AddressInfo>> bean;
	
	final AddressListCallback callback;
	
	final AddressAdapter adapter;
	
	AddressDeleteMenuListener(AddressListCallback callback,
			ResponseBean<List<AddressInfo>> bean, AddressAdapter adapter) {
		this.callback = callback;
		this.bean = bean;
		this.adapter = adapter;
	}


	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(callback.activity);
		dialogBuilder.setMessageVisible(false);
		dialogBuilder.setTitle("您确定要删除该收货地址吗?");
		// The positive slot holds the cancel label and listener, and the negative slot holds the
		// confirm pair. Keep each label with its listener if they are moved.
		dialogBuilder.setPositiveButton("取消",
				new DeleteDialogCancelListener(this));
		dialogBuilder.setNegativeButton("确定",
				new DeleteDialogConfirmListener(this, position));
		CustomDialog dialog = dialogBuilder.create();
		dialog.show();
		return true;
	}

}
