/*
 * Holds one delivery address as read-only fields: contact name and phone, a code, the province,
 * city and area names, the street address and the default flag. It is Serializable, so a whole
 * address can be passed in an Intent or Bundle.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * A delivery address of the user (core/address/*); isDefault is "YES" or "NO".
 */
public class AddressInfo implements Serializable {
    /**
     * An int, so a missing id reads as 0, while the missing String fields read as null.
     */
    private int id;
    private String name;
    private String phone;
    private String code;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    /**
     * Stored as text, so "YES" and "NO" are compared as strings; no other value is rejected here.
     */
    private String isDefault;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
