/*
 * Stand-in for the Baidu location SDK (not served here), a device service. The location it reports
 * is set by system properties: "yucitest.city" (city name) and "yucitest.cityCode" (city code).
 * With a city set, a fix is of type BDLocation.TypeNetWorkLocation (161) with that city and code;
 * without one (unset or blank), the result is of type BDLocation.TypeServerError (167) with no city.
 * start() (when not already started) and requestLocation() (while started) each make one fix,
 * delivered to every registered listener on the main thread; stop() cancels fixes not yet delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    /**
     * Kept only to be handed back by getLocOption; the real SDK repeats fixes every scanSpan
     * milliseconds when that is 1000 or more, but this stub never reads the option, so each start
     * or requestLocation makes exactly one fix.
     */
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** The context is not needed by the stand-in. */
    public LocationClient(Context context) {
    }

    public synchronized void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public synchronized void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : new LocationClientOption(option);
    }

    public synchronized LocationClientOption getLocOption() {
        return new LocationClientOption(option);
    }

    /** Starts the service and makes a first fix; does nothing when already started. */
    public void start() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        scheduleFix();
    }

    /** Stops the service; fixes not yet delivered are dropped. */
    public void stop() {
        synchronized (this) {
            started = false;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** Asks for one more fix: 0 when scheduled, 1 when the service is not started. */
    public int requestLocation() {
        synchronized (this) {
            if (!started) {
                return 1;
            }
        }
        // Only 0 or 1 is ever returned here; the real SDK also has other codes, such as 6 for
        // requests made too close together.
        scheduleFix();
        return 0;
    }

    private void scheduleFix() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<BDLocationListener> targets;
                synchronized (LocationClient.this) {
                    if (!started) {
                        return;
                    }
                    targets = new ArrayList<BDLocationListener>(listeners);
                }
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(currentLocation());
                }
            }
        });
    }

    /** The location the device reports now, from the yucitest.city / yucitest.cityCode settings. */
    private static BDLocation currentLocation() {
        String city = System.getProperty("yucitest.city");
        String cityCode = System.getProperty("yucitest.cityCode");
        if (city == null || city.trim().isEmpty()) {
            return new BDLocation(BDLocation.TypeServerError, null, null);
        }
        if (cityCode != null && cityCode.trim().isEmpty()) {
            cityCode = null;
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, city.trim(), cityCode);
    }
}
