/*
 * Turns a view click into a call to the builder's positive listener with the dialog and
 * BUTTON_POSITIVE. The builder's positiveListener is read at click time and must not be null then.
 */
package com.telnelix.yucitest.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {

    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    PositiveButtonListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
