/*
 * Wraps one weather string readable through a getter but never set here.
 */
package com.telnelix.yucitest.mode;

public class Weather {

    private String weather;

    public String getWeather() {
        return weather;
    }

}
