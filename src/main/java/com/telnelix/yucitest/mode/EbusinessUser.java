/*
 * Serializable mutable record of a user's real name, id card number and id, plus four strings for
 * the front and reverse sides of the id card and of the house property. Each field has a plain
 * getter and setter with no checks.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class EbusinessUser implements Serializable {

    /**
     * The four side fields come in front and reverse pairs, and each setter stores its value
     * alone, so nothing here checks that both sides of a pair are present.
     */
    private String housePropertyFront;
    private String id;
    /**
     * Kept as a String, so leading zeros and any non-digit characters are stored exactly as given.
     */
    private String idCardNo;
    private String idCardReverse;
    private String realName;
    private String idCardFront;
    private String housePropertyReverse;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardReverse() {
        return idCardReverse;
    }

    public void setIdCardReverse(String idCardReverse) {
        this.idCardReverse = idCardReverse;
    }

    public String getHousePropertyFront() {
        return housePropertyFront;
    }

    public void setHousePropertyFront(String housePropertyFront) {
        this.housePropertyFront = housePropertyFront;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getHousePropertyReverse() {
        return housePropertyReverse;
    }

    public void setHousePropertyReverse(String housePropertyReverse) {
        this.housePropertyReverse = housePropertyReverse;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }
}
