/*
 * Sends every click straight to the activity's submitPayment; the clicked view is not examined.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class ChoosePayClickListener implements View.OnClickListener {
    final ChoosePayActivity_ activity;

    ChoosePayClickListener(ChoosePayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPayment();
    }
}
