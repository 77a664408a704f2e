/*
 * Answers whether the device has a connected network, using the BaseApplication instance as the
 * Context so callers need not pass one.
 */
package com.telnelix.yucitest.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telnelix.yucitest.base.BaseApplication;

/**
 * Network state of the device, read through the application's ConnectivityManager.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True when a network is connected; false also when the application is not up yet. */
    public static boolean isNetworkAvailable() {
        Context context = BaseApplication.getInstance();
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        // getActiveNetworkInfo is null when there is no default network, and that counts as
        // unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
