/*
 * Holds one medicine's id, name, baseinfo, makedate and validity, all strings with getters only.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * A medicine of the family medicine chest: name, production date, expiry date and indications.
 */
public class FamilyMedicineChestPageListBean implements Serializable {
    private String id;
    private String name;
    private String baseinfo;
    /**
     * makedate and validity are plain strings, so checking expiry needs parsing them into dates
     * first.
     */
    private String makedate;
    private String validity;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBaseinfo() {
        return baseinfo;
    }

    public String getMakedate() {
        return makedate;
    }

    public String getValidity() {
        return validity;
    }
}
