/*
 * Stand-in for the Baidu location SDK (not served here): one location result as handed to a
 * BDLocationListener: its result type and the city and city code found.
 */
package com.baidu.location;

/**
 * Keeps only type, city and city code; the real class also reports coordinates such as latitude
 * and longitude.
 */
public class BDLocation {

    /** Result type of a fix made through the network. */
    public static final int TypeNetWorkLocation = 161;
    /** Result type when the location server could not give a location. */
    public static final int TypeServerError = 167;

    private int locType;
    private String city;
    private String cityCode;

    public BDLocation() {
    }

    public BDLocation(int locType, String city, String cityCode) {
        this.locType = locType;
        this.city = city;
        this.cityCode = cityCode;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /** The city name, or null when the fix found none. */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** The city code, or null when the fix found none. */
    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
