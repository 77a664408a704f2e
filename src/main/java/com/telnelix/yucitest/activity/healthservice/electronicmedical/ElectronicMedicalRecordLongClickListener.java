/*
 * Long-pressing a record row asks the activity to confirm deleting the record at that position.
 * Returning true consumes the press, so no ordinary item click follows it.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.view.View;
import android.widget.AdapterView;

class ElectronicMedicalRecordLongClickListener implements AdapterView.OnItemLongClickListener {

    final ElectronicMedicalRecordActivity_ activity;

    ElectronicMedicalRecordLongClickListener(ElectronicMedicalRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showDeleteConfirm(position);
        return true;
    }
}
