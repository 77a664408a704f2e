/*
 * Forwards a row tap to the fragment's openDetail. It passes the item the list's adapter holds at
 * that position, which opens the detail screen.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.InformationPageItem;

class ItemClickListener
        implements AdapterView.OnItemClickListener {
    final InjectedInformationFragment fragment;

    ItemClickListener(InjectedInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.openDetail((InformationPageItem) parent.getAdapter().getItem(position));
    }
}
