/*
 * Keeps at most one PopupWindow. show replaces any open popup with the given content, full width
 * and as tall as the content, anchored at the bottom of the activity's window.
 */
package com.telnelix.yucitest.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows one view at a time in a full-width popup over the bottom of the screen.
 */
public class PopupContainer {
    private final Context context;
    private PopupWindow window;

    public PopupContainer(Context context) {
        this.context = context;
    }

    public void show(View content) {
        // Closes the previous popup first, so two never stack.
        dismiss();
        content.setOnSystemUiVisibilityChangeListener(new PopupVisibilityListener(this));
        // The last argument makes the popup focusable, so it takes key and touch input.
        window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setOutsideTouchable(true);
        // The context must be an Activity, or this cast throws ClassCastException.
        window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    public boolean isShowing() {
        // window is kept after dismiss, so the window itself is asked.
        return window != null && window.isShowing();
    }
}
