/*
 * Closes the address delete confirmation dialog without sending any request.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class DeleteDialogCancelListener implements android.content.DialogInterface.OnClickListener {
	
	final AddressDeleteMenuListener owner;

	DeleteDialogCancelListener(AddressDeleteMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
