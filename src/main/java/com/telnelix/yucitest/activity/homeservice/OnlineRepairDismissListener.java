/*
 * Dialog button handler for OnlineRepairActivity that closes the dialog its button belongs to and
 * does nothing else.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.DialogInterface;

class OnlineRepairDismissListener implements DialogInterface.OnClickListener {

  final OnlineRepairActivity activity;

  OnlineRepairDismissListener(OnlineRepairActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
