/*
 * Dialog button handler for the repair detail screen that only dismisses the dialog, leaving the
 * repair and the activity unchanged.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class RepairDetailDismissListener implements DialogInterface.OnClickListener {
    final MyRepairListDetailActivity activity;

    RepairDetailDismissListener(MyRepairListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
