/*
 * Click listener that sends every click on its view to the activity's closeAfterSave, whichever
 * view was clicked.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class AddDataClickListener implements View.OnClickListener {

    final AddDataActivity activity;

    AddDataClickListener(AddDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.closeAfterSave();
    }
}
