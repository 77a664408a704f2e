/*
 * Save button installed by edit mode. It reaches the activity through the edit-mode listener that
 * created it and saves with argument 1.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final EditModeClickListener outer;

    SaveClickListener(EditModeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.saveRecord(1);
    }
}
