/*
 * Holds a listener together with its view. The WeakReference lets the view be collected, so get()
 * may return null and readers must check for it.
 */
package com.telnelix.yucitest.util;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The long-click listener and the view it belongs to, read by LongClickGestureListener.
 */
class LongClickBinder {
    View.OnLongClickListener onLongClickListener;
    WeakReference<View> viewReference;
}
