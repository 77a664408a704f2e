/*
 * Stand-in for the Baidu location SDK (not served here): the settings of a LocationClient. The
 * stand-in keeps them and reports them back; the city it reports does not depend on them.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean isNeedAddress;
    private boolean openGps;

    public LocationClientOption() {
    }

    public LocationClientOption(LocationClientOption other) {
        this.locationMode = other.locationMode;
        this.coorType = other.coorType;
        this.scanSpan = other.scanSpan;
        this.isNeedAddress = other.isNeedAddress;
        this.openGps = other.openGps;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    /** Coordinate system, e.g. "bd09ll" or "gcj02". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    /** Interval between fixes in milliseconds; 0 means a single fix per start/requestLocation. */
    public void setScanSpan(int scanSpan) {
        // Stored without any check; in the real SDK a value of 1000 or more makes fixes repeat,
        // which LocationClient here never does.
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }
}
