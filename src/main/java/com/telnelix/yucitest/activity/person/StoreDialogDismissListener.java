/*
 * Dialog button handler for MyStoreActivity that only closes the dialog, so no order is delivered
 * or changed.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class StoreDialogDismissListener implements DialogInterface.OnClickListener {
    final MyStoreActivity activity;

    StoreDialogDismissListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
