/*
 * Forwards a tap on a search result row to the activity's openDetail. It passes the item the
 * list's adapter holds at the tapped position.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.InformationPageItem;

class SearchItemClickListener
        implements AdapterView.OnItemClickListener {
    final HealthNewsSearchActivity_ activity;

    SearchItemClickListener(HealthNewsSearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.openDetail((InformationPageItem) parent.getAdapter().getItem(position));
    }
}
