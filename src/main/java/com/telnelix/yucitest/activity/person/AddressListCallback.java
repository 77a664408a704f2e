/*
 * Receives the address list response for the pick-address screen and switches the screen between
 * the list and the empty/error layout. On a success status with entries, it builds the swipe menu
 * creator and the adapter over the returned list. It then attaches a delete listener that holds
 * the same response bean, so deletes edit the very list the adapter shows.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.AddressInfo;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuCreator;

import java.util.List;

import app.adapter.AddressAdapter;
import com.squareup.okhttp.Request;

class AddressListCallback extends ResponseCallback<ResponseBean<List<AddressInfo>>> {

	final PickAdressActivity activity;

	AddressListCallback(PickAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request requestInfo, Exception e) {
		// On a network failure the list is hidden and the empty layout shows the no-network text
		// and image under error type 101.
		activity.emptyLayout.setErrortype(101);
		activity.emptyLayout.setErrorText(activity.getString(R.string.error_view_net));
		activity.emptyLayout.setErrorImage(R.drawable.ic_nonetwork);
		activity.addressListView.setVisibility(View.GONE);

	}

	@Override
	public void onSuccess(ResponseBean<List<AddressInfo>> t) {
		if (t.getStatus().equals("SD0001")) {
			// Stored even when null or empty, so the activity's list matches the latest successful
			// response.
			activity.addressList = t.getDetail();
			if (t.getDetail() != null && t.getDetail().size() != 0) {
				activity.emptyLayout.setVisibility(View.GONE);
				activity.addressListView.setVisibility(View.VISIBLE);
				SwipeMenuCreator creator = new AddressSwipeMenuCreator(this);
				AddressAdapter adapter = new AddressAdapter(
						activity.getApplicationContext(), t.getDetail());
				activity.addressListView.setMenuCreator(creator);
				activity.addressListView.setAdapter(adapter);
				activity.addressListView.setOnMenuItemClickListener(
				// 列表某项中的某个小按钮被点击所执行的方法
						new AddressDeleteMenuListener(this, t, adapter));
			} else {
				activity.addressListView.setVisibility(View.GONE);							
				activity.emptyLayout.setErrortype(101);
			}
		} else {
			// A non-success status shows a mapped error toast and sets the error type, but leaves
			// the list view's visibility as it was.
			activity.postToast(ErrorMessages.getMessage(t.getStatus()));
			activity.emptyLayout.setErrortype(101);
		}
	}

}
