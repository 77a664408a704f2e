/*
 * Sends the delete request for the address at the tapped position once the user confirms. The
 * reply is handled by a callback that removes the row.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

import com.telnelix.yucitest.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteDialogConfirmListener implements android.content.DialogInterface.OnClickListener {
	
	final AddressDeleteMenuListener owner;
	
	final int position;
	
	DeleteDialogConfirmListener(AddressDeleteMenuListener owner,
			int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		JSONObject object = new JSONObject();
		JSONObject child = new JSONObject();
		try {
			// The body has the shape {"params":{"id":"<id>"}}, with the id sent as a string, and
			// is passed to the request builder as its tag.
			child.put("id",
					owner.bean.getDetail().get(position).getId() + "");
			object.put("params", child);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new BaseRequest.RequestBuilder().setTag(object.toString()).setUrl("https://app.community.example/sd/vapp/restapi/core/address/deleteAddress")
				.enqueue(new DeleteAddressCallback(this), owner.callback.activity);
	}

}
