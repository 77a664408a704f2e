/*
 * Holds one house the user is certified for, as id and name pairs for village, house, plate and
 * tenement, plus the service phone. All fields are read through getters only, and the class is
 * Serializable so it can travel between screens.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** One certified house of the user (estate/userVillage/queryHouseListByUserId). */
public class OwnerListBean implements Serializable {

    private String id;
    /**
     * The default flag is kept as text, so callers must compare it as a string, not test it as a
     * boolean.
     */
    private String isdefault;
    private String villageId;
    private String villageName;
    private String houseId;
    private String houseName;
    private String plateId;
    private String plateName;
    /**
     * The tenement id is the key that payment records are queried by, paired with its display name
     * below.
     */
    private String tenementId;
    private String tenementName;
    private String serviceTel;

    public String getId() {
        return id;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public String getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getPlateId() {
        return plateId;
    }

    public String getPlateName() {
        return plateName;
    }

    public String getTenementId() {
        return tenementId;
    }

    public String getTenementName() {
        return tenementName;
    }

    public String getServiceTel() {
        return serviceTel;
    }
}
