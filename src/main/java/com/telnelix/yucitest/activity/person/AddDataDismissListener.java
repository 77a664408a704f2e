/*
 * Dialog button handler for AddDataActivity whose click simply dismisses the dialog that raised
 * it, leaving the activity's data untouched.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class AddDataDismissListener implements DialogInterface.OnClickListener {
    final AddDataActivity activity;

    AddDataDismissListener(AddDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
