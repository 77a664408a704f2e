/*
 * Dismisses the dialog returned by HomeActivity.getDevelopmentDialog when run, for use wherever a
 * Runnable is required.
 */
package com.telnelix.yucitest.activity;

class DismissDialogRunnable implements Runnable
{

    final HomeActivity homeActivity;

    DismissDialogRunnable(HomeActivity homeActivity) {
        this.homeActivity=homeActivity;
    }

    @Override
    public void run () {
      homeActivity.getDevelopmentDialog().dismiss();
    }
}
