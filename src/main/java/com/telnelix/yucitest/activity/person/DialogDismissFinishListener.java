/*
 * Dialog button listener that closes the dialog and then finishes the owning AddProductActivity,
 * whichever button was pressed.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class DialogDismissFinishListener implements DialogInterface.OnClickListener {

    final AddProductActivity activity;

    DialogDismissFinishListener(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
