/*
 * Confirm handler on the repair detail screen. It dismisses its dialog, then calls markRepairDone
 * with the activity's repairId as it stands at click time.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

class RepairDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyRepairListDetailActivity activity;

    RepairDeleteConfirmListener(MyRepairListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.markRepairDone(activity.repairId);
    }
}
