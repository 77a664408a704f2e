/*
 * Turns a view click into a call to the builder's negative listener with the dialog and
 * BUTTON_NEGATIVE. The builder's negativeListener is read at click time and must not be null then.
 */
package com.telnelix.yucitest.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {

    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    NegativeButtonListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
