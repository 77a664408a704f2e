/*
 * Holds one province of the bundled address data and its cities; both fields have setters, so a
 * parser builds the object step by step.
 */
package com.telnelix.yucitest.mode;

import java.util.List;

/**
 * A province of asset province_data.xml.
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
