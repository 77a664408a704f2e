/*
 * Confirms a category delete. The clicked view's tag must be an Integer index into the fragment's
 * classifications, and that entry's id and the same index go to deleteCategory after the dialog
 * closes.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;
import android.view.View;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    ConfirmDeleteListener(ShopClassificationFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    final ShopClassificationFragment fragment;
    final View view;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.deleteCategory(fragment.classifications.get((int) view.getTag()).getId(), (int) view.getTag());
    }
}
