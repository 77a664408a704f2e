/*
 * Logs errors and debug text through android.util.Log only while the static enabled flag is set;
 * nothing turns it off again once enableAllLogs runs.
 */
package com.telnelix.yucitest.util;

import android.util.Log;

/**
 * Logging over android.util.Log; silent until enableAllLogs() (BaseApplication calls it at start).
 */
public final class Logger {
    private static boolean enabled;

    private Logger() {
    }

    public static void enableAllLogs() {
        enabled = true;
    }

    public static void error(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null".
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }
}
