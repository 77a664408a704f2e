/*
 * Runnable that rebuilds the tabs of a NotiTabsFragActivity_ by calling its initTabs when run.
 */
package com.telnelix.yucitest.activity.homeservice;

class NotiTabsRefreshTask implements Runnable  { final NotiTabsFragActivity_ activity;

    NotiTabsRefreshTask(NotiTabsFragActivity_ activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.initTabs();
    }
}
