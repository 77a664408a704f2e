/*
 * Finishes an address delete: on a success status it removes the entry at the tapped position from
 * the list the adapter shows, then refreshes the list.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class DeleteAddressCallback extends
		ResponseCallback<ResponseBean<Object>> {
	
	final DeleteDialogConfirmListener owner;

	DeleteAddressCallback(DeleteDialogConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Request requestInfo, Exception e) {
		Logger.error("Tag", e.toString());

	}

	@Override
	public void onSuccess(ResponseBean<Object> t) {
		// Any other status changes nothing and shows no message.
		if (t.getStatus().equals("SD0001")) {		
			// Removal by index depends on the list not having changed since the dialog opened.
			owner.owner.bean.getDetail().remove(owner.position);
			owner.owner.adapter.notifyDataSetChanged();
		}
	}

}
