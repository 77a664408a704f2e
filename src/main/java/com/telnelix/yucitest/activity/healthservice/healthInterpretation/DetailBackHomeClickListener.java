/*
 * Click handler for the laboratory-test detail screen that closes that screen and opens
 * HomeActivity_.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.HomeActivity_;

class DetailBackHomeClickListener implements View.OnClickListener {
    final InterpretationOfLaboratoryTestDetailActivity activity;

    DetailBackHomeClickListener(InterpretationOfLaboratoryTestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() only marks the screen for closing, so the startActivity call after it still
        // runs from this context.
        activity.finish();
        activity.startActivity(new Intent(activity,HomeActivity_.class));
    }
}
