/*
 * Runnable that carries a results list and, when run, passes it to the activity's
 * callSuperShowResults.
 */
package com.telnelix.yucitest.activity.hotmessage;

import java.util.List;

class UpdateResultsRunnable
        implements Runnable {
    final HealthNewsSearchActivity_ activity;
    final List items;

    UpdateResultsRunnable(HealthNewsSearchActivity_ activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        this.activity.callSuperShowResults(this.items);
    }
}
