/*
 * Forwards each click to UnauthDialogActivity_.onViewClick with the clicked view, the same target
 * that UnauthDialogButtonListener uses.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

class UnauthDialogClickListener implements View.OnClickListener  { final UnauthDialogActivity_ activity;

    UnauthDialogClickListener(UnauthDialogActivity_ activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
