/*
 * Handles the crash dialog's button: it dismisses the dialog, uploads the crash text, finishes
 * every tracked activity and then ends the process.
 */
package com.telnelix.yucitest.util;

import android.content.DialogInterface;

class CrashDialogListener implements DialogInterface.OnClickListener {

 
  final String message;
  final CrashHandler crashHandler;

  CrashDialogListener(CrashHandler crashHandler, final String message) {
      this.crashHandler = crashHandler;
      this.message = message;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      crashHandler.uploadCrashInfo(message);
      ActivityStack2.getInstance().finishAll();
      // Runs last, so the upload and activity finishing complete before the process exits.
      System.exit(0);
  }
}
