/*
 * Sends a tap on the submit button to submitReport, which checks the description before anything
 * is posted.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.View;

class ReportSubmitClickListener implements View.OnClickListener {
    final ReportActivity_ activity;

    ReportSubmitClickListener(ReportActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReport();
    }
}
