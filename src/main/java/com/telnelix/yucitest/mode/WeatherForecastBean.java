/*
 * Holds one day of the forecast grid: the weekday label, the low and high temperatures as text and
 * an icon resource id. Each field has a setter, so a caller builds the day step by step.
 */
package com.telnelix.yucitest.mode;

/** One day of the weather grid; type holds the drawable id of the weather icon. */
public class WeatherForecastBean {
    private String week;
    private String lowtemp;
    private String hightemp;
    /**
     * An Android resource id, passed to an image view as it is, not a weather code.
     */
    private int type;

    public String getWeek() { return week; }
    public void setWeek(String week) { this.week = week; }
    public String getLowtemp() { return lowtemp; }
    public void setLowtemp(String lowtemp) { this.lowtemp = lowtemp; }
    public String getHightemp() { return hightemp; }
    public void setHightemp(String hightemp) { this.hightemp = hightemp; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
