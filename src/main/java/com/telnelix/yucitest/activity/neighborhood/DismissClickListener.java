/*
 * Dialog button handler that only closes the dialog; nothing is deleted and no activity field is
 * touched.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CommentDetailActivity activity;

    DismissClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
