/*
 * Stand-in for the Easemob SDK's util classes (not served here): converts density-independent
 * pixels to pixels with the screen density of the given context.
 */
package com.easemob.util;

import android.content.Context;

public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
