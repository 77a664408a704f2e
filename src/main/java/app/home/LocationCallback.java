/*
 * Receives location fixes. For a non-null fix whose location type is not 167, it broadcasts the
 * city name and city code under the "RefreshWeather" action, which the home fragment's weather
 * receiver handles.
 */
package app.home;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationCallback implements BDLocationListener {
    final HomeFragment outer;

    LocationCallback(HomeFragment outer) {
        this.outer = outer;
    }

    @Override
    // 定位请求回调
    public void onReceiveLocation(BDLocation location) {
        if (location != null && location.getLocType() != 167) {
            Intent intent = new Intent();
            intent.putExtra("city", location.getCity());
            intent.putExtra("citycode", location.getCityCode());
            intent.setAction("RefreshWeather");
            outer.getActivity().sendBroadcast(intent);
            // After broadcasting, it registers the fragment's location listener again and restarts
            // the location service.
            outer.locationService
                    .registerListener(outer.locationListener);
            outer.locationService.start();
        }
    }
}
