/*
 * Handles two broadcasts for the home fragment. "RefreshWeather" comes from LocationCallback with
 * the city and updates the status text and weather. "HOMEDATAREFRESH" reloads data when the stored
 * village has changed.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.DialogHost;

class WeatherRefreshReceiver extends BroadcastReceiver {
    final HomeFragment outer;

    WeatherRefreshReceiver(HomeFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 天气信息刷新
        if (intent.getAction().equals("RefreshWeather")) {
            if (intent != null) {
                outer.city = intent.getStringExtra("city");
                // A missing city extra shows a failed-weather message in the title instead.
                if (outer.city != null) {
                    // Cuts the name at the first 市, so "杭州市" becomes "杭州", before it is shown and
                    // used to load the weather.
                    int index = outer.city.indexOf("市");
                    if (index != -1)
                        outer.city = outer.city.substring(0, index);
                    outer.statusText.setText(StringUtils
                            .format(outer.city));
                    outer
                            .loadWeather(outer.city);
                } else
                    outer.titleText.setText("天气数据加载失败");
            }
        }
        // 小区数据刷新
        else if (intent.getAction().equals("HOMEDATAREFRESH")) {
            SharedPreferences preferences = outer.getActivity().getSharedPreferences(
                    "ZHSQ", Context.MODE_PRIVATE);

            // Compares the stored village id with the fragment's. Nothing happens when they match.
            if (!outer.villageId.equals(preferences.getString("villageId", ""))) {
                String villageName = preferences.getString("villageName", "我的小区");
                outer.villageId = preferences.getString("villageId", "");
                // With no village chosen, the village list is loaded. Otherwise the advertisements
                // for that village are loaded. Either way the name label is updated, with a
                // default label when none is stored.
                if (StringUtils.isEmpty(outer.villageId)) {
                    outer.loadVillages((DialogHost) outer.getActivity());
                } else {
                    outer.loadAdvertisements(outer.villageId, (DialogHost) outer.getActivity(), null);
                }
                outer.villageNameText.setText(StringUtils.format(villageName));
            }

        }
    }

}
