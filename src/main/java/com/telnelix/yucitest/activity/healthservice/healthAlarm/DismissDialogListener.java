/*
 * Dialog button handler that only dismisses the dialog, changing nothing in ClockMainActivity or
 * its data.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final ClockMainActivity activity;

    DismissDialogListener(ClockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
