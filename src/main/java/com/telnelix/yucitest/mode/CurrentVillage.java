/*
 * Holds the user's bound house as pairs of id and name for the village, house, plate and tenement,
 * plus a service telephone number, all as strings with getters only.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** The house the user is bound to (PropritorUser.currentVillage, AdddataBean.userVillageInfo). */
public class CurrentVillage implements Serializable {

    private String villageId;
    private String villageName;
    private String houseId;
    private String houseName;
    private String plateId;
    private String plateName;
    private String tenementId;
    private String tenementName;
    /**
     * A plain string; nothing here checks its format.
     */
    private String serviceTel;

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
