/*
 * Click listener that dismisses the PopupWindow it was built with. Dismissing also fires the
 * window's OnDismissListener, if one is set.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.PopupWindow;

class UpdateAddressPopupCloseListener implements View.OnClickListener {
    
    final UpdateAddressActivity activity;

    final PopupWindow window;

    UpdateAddressPopupCloseListener(UpdateAddressActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        
    }
}
