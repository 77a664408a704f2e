/*
 * Holds one set of weather values and both forecast lists, and hands them to
 * WeatherActivity_.callSuperRenderWeather when run executes. The fields are final, so each task
 * renders exactly what its constructor received.
 */
package com.telnelix.yucitest.activity;

import java.util.ArrayList;

class WeatherDataUpdateTask implements Runnable {
    final String weatherTitle;
    final String weatherDescription;
    final String temperature;
    final String windInfo;
    final String humidity;
    final String updateTime;
    final ArrayList hourlyForecasts;
    final ArrayList dailyForecasts;
    final WeatherActivity_ activity;

    /**
     * Arguments map by position: type is the title, content the description, cost the temperature,
     * id the wind text, pht the humidity, reco the update time, txt the hourly list and cateogryId
     * the daily list.
     */
    WeatherDataUpdateTask(WeatherActivity_ activity, String type, String content, String cost,
                          String id, String pht, String reco, ArrayList txt, ArrayList cateogryId) {
        this.activity = activity;
        this.weatherTitle = type;
        this.weatherDescription = content;
        this.temperature = cost;
        this.windInfo = id;
        this.humidity = pht;
        this.updateTime = reco;
        this.hourlyForecasts = txt;
        this.dailyForecasts = cateogryId;
    }

    @Override
    public void run() {
        WeatherActivity_.callSuperRenderWeather(activity, weatherTitle, weatherDescription, temperature, windInfo, humidity,
                updateTime, hourlyForecasts, dailyForecasts);
    }
}
