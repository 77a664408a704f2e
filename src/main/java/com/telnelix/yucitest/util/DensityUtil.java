/*
 * Converts dp to px by the display density, rounding half up: 3 dp at density 1.5 gives 4.5 + 0.5,
 * truncated to 5.
 */
package com.telnelix.yucitest.util;

import android.content.Context;

/**
 * dp to px for the current screen density.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
