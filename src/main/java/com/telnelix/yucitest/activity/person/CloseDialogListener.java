/*
 * Dialog button listener that only dismisses the dialog it is attached to; the fragment passed in
 * is kept in a final field.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    CloseDialogListener(ShopClassificationFragment fragment) {
        this.fragment = fragment;
    }

    final ShopClassificationFragment fragment;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
