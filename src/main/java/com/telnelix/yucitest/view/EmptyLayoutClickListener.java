/*
 * Forwards a click to the EmptyLayout's own listener only when the layout's clickEnabled flag is
 * set and a listener is present; both are read at click time.
 */
package com.telnelix.yucitest.view;

import android.view.View;

class EmptyLayoutClickListener implements View.OnClickListener {

    final EmptyLayout layout;

    EmptyLayoutClickListener(EmptyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (layout.clickEnabled && layout.layoutClickListener != null) {
            layout.layoutClickListener.onClick(view);
        }
    }
}
