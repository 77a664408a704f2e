/*
 * A tap on the first tip swaps the images, hiding tipImage and showing sanTipImage; the second
 * image's own listener then dismisses it and saves the flag.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.view.View;

class ToggleTipClickListener implements View.OnClickListener {
    final HealthFamilyActivity activity;

    ToggleTipClickListener(HealthFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tipImage.setVisibility(View.GONE);
        activity.sanTipImage.setVisibility(View.VISIBLE);
    }
}
