/*
 * Confirms the add-category dialog. A blank or whitespace-only name shows a toast and leaves the
 * dialog open. Otherwise the dialog closes and the fragment adds the category.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

import com.telnelix.yucitest.view.CustomDialog;

class AddClassificationListener implements android.content.DialogInterface.OnClickListener {
    AddClassificationListener(ShopClassificationFragment fragment, CustomDialog.Builder builder) {
        this.fragment = fragment;
        this.builder = builder;
    }

    final ShopClassificationFragment fragment;
    final CustomDialog.Builder builder;

    public void onClick(DialogInterface dialog, int which) {
        if (builder.getMessage() == null || builder.getMessage().trim().equals("")) {
            fragment.postToast("请输入分类名称");
        } else {
            dialog.dismiss();
            if (fragment.classifications == null || fragment.classifications.size() <= 1) {
                fragment.addCategory(builder.getMessage(), "1");
            } else {
                // The last entry's sortNo must parse as an integer. For example, a last sortNo of
                // "5" gives "6". With zero or one entry the number is always "1".
                fragment.addCategory(builder.getMessage(), String.valueOf(Integer.valueOf(fragment.classifications.get(fragment.classifications.size() - 1).getSortNo()) + 1));
            }
        }
    }
}
