/*
 * Runnable that, when run, calls callSuperStopRefreshing on the activity given at construction.
 */
package com.telnelix.yucitest.activity.hotmessage;

class SearchRefreshRunnable
        implements Runnable {
    final HealthNewsSearchActivity_ activity;

    SearchRefreshRunnable(HealthNewsSearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.callSuperStopRefreshing();
    }
}
