/*
 * Turns a weather response into rendered data. The detail's weather field is itself a JSON string,
 * which is parsed and read from retData.today. Today's life indexes, except code "fs", become
 * IndexBean items. Today plus each retData.forecast entry become WeatherForecastBean items, with a
 * drawable id as their type. Both lists are stored on the activity and passed to renderWeather.
 * Every failure path shows the same toast.
 */
package com.telnelix.yucitest.activity;

import com.telnelix.yucitest.mode.IndexBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.Weather;
import com.telnelix.yucitest.mode.WeatherForecastBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气情况回调
 */

class WeatherCallback extends ResponseCallback<ResponseBean<Weather>>
{

    final WeatherActivity weatherActivity;

     WeatherCallback(WeatherActivity weatherActivity) {
        this.weatherActivity=weatherActivity;
    }

    @Override
    public void onFailure (Request request, Exception e) {
        weatherActivity.postToast("获取天气数据失败，请稍后再试");
    }

    @Override
    public void onSuccess (ResponseBean<Weather> response) {
        if (null == response) {
            weatherActivity.postToast("获取天气数据失败，请稍后再试");
        } else {
            Weather weather = response.getDetail();
            // An empty weather string is treated like a missing detail and is not parsed.
            if (null == weather || StringUtils.isEmpty(weather.getWeather())) {
                weatherActivity.postToast("获取天气数据失败，请稍后再试");
            } else {
                try {
                    // 解析天气数据
                    JSONObject weatherJson = new JSONObject(weather.getWeather());
                    // errNum must be present: a missing key makes getString throw, and a
                    // non-numeric value makes getInt throw, both ending in the catch's toast. A
                    // value of -1 also fails, while a value such as "0" proceeds.
                    if (!StringUtils.isEmpty(weatherJson.getString("errNum"))
                            && weatherJson.getInt("errNum") == -1) {
                        weatherActivity.postToast("获取天气数据失败，请稍后再试");
                    } else {
                        // retData.today and retData.forecast, and each field read from them, are
                        // required; any missing key aborts the whole parse.
                        JSONObject retDataJson = weatherJson.getJSONObject("retData");
                        JSONObject todayJson = retDataJson.getJSONObject("today");
                        String highTemp = todayJson.getString("hightemp");
                        String lowTemp = todayJson.getString("lowtemp");
                        String weatherType = todayJson.getString("type");
                        String windDirection = todayJson.getString("fengxiang");
                        String windPower = todayJson.getString("fengli");
                        String airQuality = todayJson.getString("aqi");
                        String week = todayJson.getString("week");

                        // Today is also the first forecast item, so n forecast entries yield n + 1
                        // items.
                        WeatherForecastBean todayWeather = new WeatherForecastBean();
                        todayWeather.setWeek(week);
                        todayWeather.setLowtemp(lowTemp);
                        todayWeather.setHightemp(highTemp);
                        // type holds the drawable id returned by iconOf, not the weather text.
                        todayWeather.setType(WeatherActivity.iconOf(weatherActivity, weatherType));

                        // 获取指数
                        JSONArray indexJsonArray = todayJson.getJSONArray("index");
                        ((WeatherActivity) weatherActivity).indexes = new ArrayList<IndexBean>();
                        // Every index entry needs details, index, name and code. Entries with code
                        // "fs" are read but not added, so six entries with one "fs" give five
                        // items.
                        for (int i = 0; i < indexJsonArray.length(); i++) {
                            JSONObject itemJson = indexJsonArray.getJSONObject(i);
                            String details = itemJson.getString("details");
                            String index = itemJson.getString("index");
                            String name = itemJson.getString("name");
                            String code = itemJson.getString("code");
                            IndexBean item = new IndexBean();
                            item.setIndex(index);
                            item.setDetails(details);
                            item.setName(name);
                            item.setCode(code);
                            if (!code.equals("fs")) {
                                ((WeatherActivity) weatherActivity).indexes.add(item);
                            }
                        }

                        // 获取天气预报
                        JSONArray forecastJsonArray = retDataJson.getJSONArray("forecast");
                        ((WeatherActivity) weatherActivity).forecasts = new ArrayList<WeatherForecastBean>();
                        ((WeatherActivity) weatherActivity).forecasts.add(todayWeather);
                        // Forecast entries are appended in response order after today.
                        for (int i = 0; i < forecastJsonArray.length(); i++) {
                            JSONObject itemJson = forecastJsonArray.getJSONObject(i);
                            String item_week = itemJson.getString("week");
                            String item_type = itemJson.getString("type");
                            String item_hightemp = itemJson.getString("hightemp");
                            String item_lowtemp = itemJson.getString("lowtemp");
                            WeatherForecastBean item = new WeatherForecastBean();
                            item.setWeek(item_week);
                            item.setLowtemp(item_lowtemp);
                            item.setHightemp(item_hightemp);
                            item.setType(WeatherActivity.iconOf(weatherActivity, item_type));
                            ((WeatherActivity) weatherActivity).forecasts.add(item);
                        }
                        // The lists are stored on the activity before this call, and the same
                        // references are passed in. In WeatherActivity_, this call posts the
                        // rendering to the main thread.
                        weatherActivity.renderWeather(weatherType, highTemp, lowTemp, windDirection,
                                windPower, airQuality, ((WeatherActivity) weatherActivity).forecasts, ((WeatherActivity) weatherActivity).indexes);
                    }
                } catch (JSONException e) {
                    weatherActivity.postToast("获取天气数据失败，请稍后再试");
                    e.printStackTrace();
                }
            }
        }
    }

}
