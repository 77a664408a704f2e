/*
 * Shows today's weather through the fragment, or a "weather data failed to load" title on any
 * failure. The detail's weather field is itself a JSON string and is parsed a second time here.
 */
package app.home;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.Weather;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherCallback extends ResponseCallback<ResponseBean<Weather>> {
    final HomeFragment fragment;

    WeatherCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request req, Exception e) {
        this.fragment.titleText.setText("天气数据加载失败");
    }

    @Override
    public void onSuccess(ResponseBean<Weather> bean) {
        // A null bean leaves the title text as it was.
        if (bean != null) {
            Weather data = bean.getDetail();
            if (data == null || StringUtils.isEmpty(data.getWeather())) {
                this.fragment.titleText.setText("天气数据加载失败");
            } else {
                try {
                    JSONObject obj2 = new JSONObject(data.getWeather());
                    // Only an errMsg equal to "success" is accepted. Any other value shows the
                    // failure text, and a missing key throws JSONException, which does the same.
                    if (obj2 == null || !obj2.getString("errMsg").equals("success")) {
                        this.fragment.titleText.setText("天气数据加载失败");
                    } else {
                        // Reads retData.today and passes its type, curTemp and date to
                        // showWeather. A missing key at any level throws JSONException and ends in
                        // the failure text.
                        JSONObject json = obj2.getJSONObject("retData").getJSONObject("today");
                        String condition = json.getString("curTemp");
                        String date = json.getString("date");
                        this.fragment.showWeather(json.getString("type"), condition, date);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.fragment.titleText.setText("天气数据加载失败");
                }
            }
        }
    }
}
