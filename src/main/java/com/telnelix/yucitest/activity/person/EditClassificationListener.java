/*
 * Confirms the rename dialog. A blank name leaves the dialog open with a toast. Otherwise the
 * dialog closes and updateCategory gets the trimmed name plus the current entry's sortNo, id and
 * index.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;
import android.view.View;

import com.telnelix.yucitest.view.CustomDialog;

class EditClassificationListener implements DialogInterface.OnClickListener {
    EditClassificationListener(ShopClassificationFragment fragment, CustomDialog.Builder builder, View view) {
        this.fragment = fragment;
        this.builder = builder;
        this.view = view;
    }

    final ShopClassificationFragment fragment;
    final CustomDialog.Builder builder;
    final View view;

    public void onClick(DialogInterface dialog, int which) {
        if (builder.getMessage() == null || builder.getMessage().trim().equals("")) {
            fragment.postToast("请输入分类名称");
        } else {
            dialog.dismiss();
            // The view's tag is the Integer index of the row. The sortNo is passed unchanged, so
            // only the name differs from the stored entry.
            fragment.updateCategory(builder.getMessage().trim(), fragment.classifications.get((int) view.getTag()).getSortNo(), fragment.classifications.get((int) view.getTag()).getId(), (int) view.getTag());
        }
    }
}
