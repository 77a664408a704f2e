/*
 * Forwards a tap on a reason row to selectReason with the row's position, which marks that reason
 * as the chosen one.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.View;
import android.widget.AdapterView;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final ReportActivity_ activity;

    ReportItemClickListener(ReportActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectReason(position);
    }
}
