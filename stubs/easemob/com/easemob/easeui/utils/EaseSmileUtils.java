/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): turns message text
 * into a Spannable for a TextView. The stand-in has no emoji images, so the text is kept as it is.
 */
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;

public class EaseSmileUtils {

    private EaseSmileUtils() {
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
    }
}
