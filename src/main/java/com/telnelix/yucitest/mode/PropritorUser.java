/*
 * Holds the owner's profile: icon path, a completion flag kept as text, the name and the current
 * village. All fields are read only through getters.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** The owner's profile in LoginBean (and perfectInfo of AdddataBean). */
public class PropritorUser implements Serializable {

    private String iconPath;
    private String isPerfect;
    private String name;
    /**
     * Nested object; null when the profile has no current village.
     */
    private CurrentVillage currentVillage;

    public String getIconPath() {
        return iconPath;
    }

    public String getIsPerfect() {
        return isPerfect;
    }

    public String getName() {
        return name;
    }

    public CurrentVillage getCurrentVillage() {
        return currentVillage;
    }
}
