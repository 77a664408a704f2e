/*
 * Item listener that passes the tapped row position to selectPayWay, so the chosen pay way is
 * identified by its position in the list.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class ChoosePayItemClickListener implements AdapterView.OnItemClickListener {
    final ChoosePayActivity_ activity;

    ChoosePayItemClickListener(ChoosePayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectPayWay(position);
    }
}
