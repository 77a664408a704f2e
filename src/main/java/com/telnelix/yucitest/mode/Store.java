/*
 * Holds a merchant's shop: identity, avatar, name, notice, category, status, contact, business
 * hours, location and the owning EbusinessUser. Fields the merchant can edit have setters, so an
 * edit screen changes them on this object before sending it back. id, avatar, status, coordinates,
 * location text and owner only have getters, so they keep the values they had when the object was
 * filled.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * A merchant's shop as ebusiness/shop/findByMerchant returns it.
 */
public class Store implements Serializable {
    private String id;
    private String avatar;
    private String name;
    private String notice;
    /**
     * Nested Category object, replaced as a whole through setCategory.
     */
    private Category category;
    /**
     * Shop state as text; it has no setter, so a caller cannot change it on this object.
     */
    private String status;
    private String servicePhone;
    private String address;
    /**
     * Opening time as text; the closing time below is stored the same way.
     */
    private String startBusinessTime;
    private String endBusinessTime;
    /**
     * Longitude and latitude are kept as text, so a caller parses them before using them as
     * numbers.
     */
    private String lng;
    private String lat;
    /**
     * Readable location text that goes with the coordinates.
     */
    private String locationInfo;
    /**
     * The account that owns the shop, read-only here.
     */
    private EbusinessUser ebusinessUser;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getStatus() {
        return status;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartBusinessTime() {
        return startBusinessTime;
    }

    public void setStartBusinessTime(String startBusinessTime) {
        this.startBusinessTime = startBusinessTime;
    }

    public String getEndBusinessTime() {
        return endBusinessTime;
    }

    public void setEndBusinessTime(String endBusinessTime) {
        this.endBusinessTime = endBusinessTime;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public EbusinessUser getEbusinessUser() {
        return ebusinessUser;
    }
}
