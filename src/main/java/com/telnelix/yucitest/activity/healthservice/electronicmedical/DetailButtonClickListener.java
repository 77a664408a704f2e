/*
 * Click handler for the detail screen's button. It passes the clicked view to
 * ViewUtils.disableTemporarily, then asks the activity to save with argument 0, while the
 * edit-mode save button passes 1.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.view.View;

import com.telnelix.yucitest.util.ViewUtils;

class DetailButtonClickListener implements View.OnClickListener {

    final ElectronicMedicalRecordDetailActivity activity;

    DetailButtonClickListener(ElectronicMedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);
        activity.saveRecord(0);
    }
}
