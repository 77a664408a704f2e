/*
 * Lets the popup's take-photo button share the detail screen's single dispatch on view id; v is
 * passed on unchanged, so its id decides what happens.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.view.View;

/**
 * Forwards the tap to the detail screen's onClick, which acts by the view's id.
 */
class TakePhotoClickListener implements View.OnClickListener {
    final ElectronicMedicalRecordDetailActivity_ activity;

    TakePhotoClickListener(ElectronicMedicalRecordDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
