/*
 * Holds one district's name and postcode, set either through the two-argument constructor or
 * through setters after the no-argument one.
 */
package com.telnelix.yucitest.mode;

/**
 * A district of asset province_data.xml with its postcode.
 */
public class DistrictModel {
    private String name;
    private String zipcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Both fields stay null until the setters run.
     */
    public DistrictModel() {
    }

    /**
     * Fills both fields at once, e.g. ("A", "100000") gives name "A" and zipcode "100000".
     */
    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

}
