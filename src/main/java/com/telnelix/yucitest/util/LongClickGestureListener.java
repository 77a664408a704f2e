/*
 * Turns a gesture detector's long-press callback into a call to the host binder's long-click
 * listener, passing the view held by the host's reference.
 */
package com.telnelix.yucitest.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class LongClickGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LongClickBinder host;

    LongClickGestureListener(final LongClickBinder host) {
        this.host = host;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (host.onLongClickListener != null) {
            host.onLongClickListener.onLongClick(host.viewReference.get());//触发LongClickListener
        }
    }
}
