/*
 * Dialog button handler for the post detail screen that closes the dialog, whichever button was
 * pressed.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PostDetailActivity activity;

    DismissDialogListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
