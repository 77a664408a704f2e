/*
 * Forwards a tap on a repair list row to MyRepairListFragment.openRepairDetail with the row
 * position; the clicked view and row id are not used.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class RepairListItemClickListener implements AdapterView.OnItemClickListener {
    final MyRepairListFragment fragment;

    RepairListItemClickListener(MyRepairListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openRepairDetail(position);
    }
}
