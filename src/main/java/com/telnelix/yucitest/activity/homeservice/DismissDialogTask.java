/*
 * Runnable that dismisses the loading dialog of a PayOnlineGudieActivity when it runs.
 */
package com.telnelix.yucitest.activity.homeservice;

class DismissDialogTask
    implements Runnable
{

    final PayOnlineGudieActivity activity;

    DismissDialogTask(PayOnlineGudieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getLoadingDialog().dismiss();
    }

}
