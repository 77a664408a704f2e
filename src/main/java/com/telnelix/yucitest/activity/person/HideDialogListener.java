/*
 * Button listener that just dismisses its dialog; the fragment reference it is built with is kept
 * in a final field.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class HideDialogListener implements DialogInterface.OnClickListener {
    HideDialogListener(ShopClassificationFragment fragment) {
        this.fragment = fragment;
    }

    final ShopClassificationFragment fragment;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
