/*
 * On a list tap, clears isSelected on every item of the dialog, sets it on the tapped item, stores
 * its index in the dialog and redraws the list, so exactly one item stays flagged afterwards.
 */
package com.telnelix.yucitest.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDialog dialog;

    SelectItemClickListener(SelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        for (Map<String, Object> item : dialog.items) {
            item.put("isSelected", false);
        }
        dialog.items.get(i).put("isSelected", true);
        dialog.selectedIndex = i;
        // Without this refresh the icons would keep showing the old selection.
        dialog.adapter.notifyDataSetChanged();
    }
}
