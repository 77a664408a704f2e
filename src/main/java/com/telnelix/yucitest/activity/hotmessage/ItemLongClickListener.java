/*
 * Forwards a row long press to the fragment's showItemToast with the adapter's item at that
 * position.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.InformationPageItem;

class ItemLongClickListener
        implements AdapterView.OnItemLongClickListener {
    final InjectedInformationFragment fragment;

    ItemLongClickListener(InjectedInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.showItemToast((InformationPageItem) parent.getAdapter().getItem(position));
        // Returning true marks the long press as consumed.
        return true;
    }
}
