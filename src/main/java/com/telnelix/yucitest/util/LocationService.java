/*
 * Wraps one LocationClient, which gets the default option on construction. Callers add listeners
 * and then start and stop the client, and any option change goes through setLocationOption.
 * defaultOption is built on first use, and the same object is handed out afterwards.
 */
package com.telnelix.yucitest.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client (made by BaseApplication): listeners register here, the home
 * screens start and stop it.
 */
public class LocationService {
    private final LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultOption());
    }

    /**
     * A null listener is refused with false and never reaches the client.
     */
    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) return false;
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) client.unRegisterLocationListener(listener);
    }

    /** Sets the option; a running client is stopped first, as the SDK requires. */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) return false;
        // The client is not restarted here; after a change the caller must call start again.
        if (client.isStarted()) client.stop();
        client.setLocOption(option);
        return true;
    }

    /** High accuracy, gcj02 coordinates, one fix per start, with the address (the city). */
    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("gcj02");
            defaultOption.setScanSpan(0);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setOpenGps(true);
        }
        return defaultOption;
    }

    /**
     * start and stop both check isStarted, so repeated calls from several screens do nothing.
     */
    public void start() {
        if (!client.isStarted()) client.start();
    }

    public void stop() {
        if (client.isStarted()) client.stop();
    }
}
