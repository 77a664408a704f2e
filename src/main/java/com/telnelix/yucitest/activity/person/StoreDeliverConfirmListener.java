/*
 * Confirm handler of the deliver dialog on MyStoreActivity. After dismissing the dialog, it reads
 * the order index stored as the view's tag and passes that order's id, with the text held by the
 * dialog builder, to deliverOrder.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;
import android.view.View;

import com.telnelix.yucitest.view.CustomDialog;

class StoreDeliverConfirmListener implements DialogInterface.OnClickListener {
    final MyStoreActivity activity;
    final View view;
    final CustomDialog.Builder builder;

    StoreDeliverConfirmListener(MyStoreActivity activity, View view, CustomDialog.Builder builder) {
        this.activity = activity;
        this.view = view;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The view's tag must be an Integer index inside orders; otherwise the cast or the get
        // throws.
        activity.deliverOrder(activity.orders.get((Integer) view.getTag()).getId(), builder.getMessage());
    }
}
