/*
 * Carries login state: an id and username, two user objects of different types, a visitor marker,
 * an Easemob login flag and two more objects, all held in fields with no logic joining them.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class LoginBean implements Serializable {

    /**
     * A primitive int, so an unset id reads as 0, not null.
     */
    private int id;
    private String username;
    private EbusinessUser ebusinessUser;
    private PropritorUser propritorUser;
    private String isVisitor;
    /**
     * A Boolean wrapper, so it can be null; unboxing null in a condition throws
     * NullPointerException.
     */
    private Boolean isEasemobLogin;


    private Easemob easemob;
    /**
     * Has a getter but no setter here, so it stays null unless assigned outside these methods.
     */
    private CurrentEstate currentEstate;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public EbusinessUser getEbusinessUser() {
        return ebusinessUser;
    }

    public void setEbusinessUser(EbusinessUser ebusinessUser) {
        this.ebusinessUser = ebusinessUser;
    }

    public PropritorUser getPropritorUser() {
        return propritorUser;
    }

    public void setPropritorUser(PropritorUser propritorUser) {
        this.propritorUser = propritorUser;
    }

    public String getIsVisitor() {
        return isVisitor;
    }

    public void setIsVisitor(String isVisitor) {
        this.isVisitor = isVisitor;
    }

    public Boolean getIsEasemobLogin() {
        return isEasemobLogin;
    }

    public void setIsEasemobLogin(Boolean isEasemobLogin) {
        this.isEasemobLogin = isEasemobLogin;
    }

    public void setEasemob(Easemob easemob) {
        this.easemob = easemob;
    }

    public Easemob getEasemob() {
        return easemob;
    }

    public CurrentEstate getCurrentEstate() {
        return currentEstate;
    }


}
