/*
 * Holds two nested objects of one reply, exposed only through getters; both stay null unless
 * something writes the private fields.
 */
package com.telnelix.yucitest.mode;

/** Reply of core/user/perfectUserInfo. */
public class AdddataBean {

    private PropritorUser perfectInfo;
    private CurrentVillage userVillageInfo;

    public PropritorUser getPerfectInfo() {
        return perfectInfo;
    }

    public CurrentVillage getUserVillageInfo() {
        return userVillageInfo;
    }
}
