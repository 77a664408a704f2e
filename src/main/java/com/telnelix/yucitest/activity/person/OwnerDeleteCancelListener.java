/*
 * Handler for the button labelled as cancel in the owner delete dialog; it only dismisses the
 * dialog, leaving the owner list and server untouched.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class OwnerDeleteCancelListener implements DialogInterface.OnClickListener {
    final OwnerDeleteSwipeListener owner;

    OwnerDeleteCancelListener(OwnerDeleteSwipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
