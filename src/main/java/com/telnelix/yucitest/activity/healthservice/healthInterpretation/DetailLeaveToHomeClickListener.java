/*
 * Click handler for the laboratory-test detail screen that closes the screen and then opens
 * HomeActivity_.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.HomeActivity_;

class DetailLeaveToHomeClickListener implements View.OnClickListener {
    final InterpretationOfLaboratoryTestDetailActivity activity;

    DetailLeaveToHomeClickListener(InterpretationOfLaboratoryTestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules closing, so the startActivity call that follows still launches
        // home from the same activity context.
        activity.finish();
        activity.startActivity(new Intent(activity, HomeActivity_.class));
    }
}
