/*
 * Switches the detail screen into edit mode. It enables the inputs and sets isAddMode, so picture
 * clicks allow adding and the gallery opens modifiable. It also turns the title's right text into
 * a save button.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.view.View;
import android.widget.TextView;

import com.telnelix.yucitest.R;

class EditModeClickListener implements View.OnClickListener {

    final ElectronicMedicalRecordDetailActivity activity;

    EditModeClickListener(ElectronicMedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enableInputs();
        activity.isAddMode = true;
        View layout = activity.findViewById(R.id.ll_title);
        TextView right = layout.findViewById(R.id.tx_title_right);
        right.setText("保存");
        // A new SaveClickListener replaces the earlier listener, so later taps save with argument
        // 1.
        right.setOnClickListener(new SaveClickListener(this));
    }
}
