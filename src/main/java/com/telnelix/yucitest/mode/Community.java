/*
 * Holds one level of the estate with every field readable and settable, so the same type stands
 * for a village, a building, a unit or a room, with only the fields for that level filled.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** A village, building (name), unit (doorName) or room (houseNumber) of the estate. */
public class Community implements Serializable {

    /**
     * A String id, set by the parser or by the setter.
     */
    private String id;
    private String villageName;
    private String name;
    private String doorName;
    private String houseNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }
}
