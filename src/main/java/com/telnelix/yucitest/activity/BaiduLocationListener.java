/*
 * Turns each usable location fix into a RefreshWeather broadcast carrying the city name and city
 * code. It then re-registers the activity's location listener and restarts the location service.
 */
package com.telnelix.yucitest.activity;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class BaiduLocationListener implements BDLocationListener
{

    final HomeActivity homeActivity;

    BaiduLocationListener(HomeActivity homeActivity) {
        this.homeActivity=homeActivity;
    }

    @Override
    public void onReceiveLocation (BDLocation bdLocation) {
        // Null fixes and fixes with location type 167 are dropped, with no broadcast and no
        // restart.
        if (bdLocation==null||bdLocation.getLocType()==167) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("city", bdLocation.getCity());
        intent.putExtra("citycode", bdLocation.getCityCode());
        intent.setAction("RefreshWeather");
        homeActivity.sendBroadcast(intent);
        homeActivity.locationService.registerListener(homeActivity.locationListener);
        homeActivity.locationService.start();
    }

}
