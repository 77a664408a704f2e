/*
 * Stand-in for the Baidu location SDK (not served here): receives the location results of a
 * LocationClient it is registered with.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
