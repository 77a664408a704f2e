/*
 * Dialog button listener that only dismisses the dialog, for any button, and leaves the activity
 * open.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final AddProductActivity activity;

    DialogDismissListener(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
