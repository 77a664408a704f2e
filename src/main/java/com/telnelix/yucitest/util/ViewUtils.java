/*
 * View helpers that keep no state. disableTemporarily turns a view off and posts a Runnable on
 * that same view to turn it back on after CLICK_DELAY. hideKeyboard asks the InputMethodManager to
 * close the keyboard for the view's window.
 */
package com.telnelix.yucitest.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers: a brief disable against repeated taps, and hiding the soft keyboard.
 */
public final class ViewUtils {
    /** How long a tapped view stays disabled, in milliseconds. */
    private static final long CLICK_DELAY = 1000;

    private ViewUtils() {
    }

    /** Disables the view and enables it again after a moment, so quick repeated taps are ignored. */
    public static void disableTemporarily(final View view) {
        if (view == null) return;
        view.setEnabled(false);
        // Each call posts its own re-enable: if a second call comes half a second after the first,
        // the first Runnable still enables the view at the one-second mark.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, CLICK_DELAY);
    }

    public static void beforeClick(View view) {
        disableTemporarily(view);
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) return;
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
