/*
 * Runnable that dismisses the loading dialog of an OneKeyServiceActivity whenever it runs.
 */
package com.telnelix.yucitest.activity.homeservice;

class OneKeyServiceDismissTask implements Runnable {

    final OneKeyServiceActivity activity;

    OneKeyServiceDismissTask(OneKeyServiceActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.getLoadingDialog().dismiss();
    }
}
