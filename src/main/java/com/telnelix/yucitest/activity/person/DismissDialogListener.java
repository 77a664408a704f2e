/*
 * Dismisses the dialog whose button was pressed and does nothing more; the fragment given to the
 * constructor is kept in a final field.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(ShopClassificationFragment fragment) {
        this.fragment = fragment;
    }

    final ShopClassificationFragment fragment;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
