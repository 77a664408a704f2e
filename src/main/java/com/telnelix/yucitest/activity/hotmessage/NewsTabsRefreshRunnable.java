/*
 * Runnable that, when run, calls callSuperSetupTabs on the activity given at construction.
 */
package com.telnelix.yucitest.activity.hotmessage;

class NewsTabsRefreshRunnable
        implements Runnable {
    final NewsTabsFragmentActivity_ activity;

    NewsTabsRefreshRunnable(NewsTabsFragmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.callSuperSetupTabs();
    }
}
