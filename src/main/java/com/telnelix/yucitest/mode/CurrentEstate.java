/*
 * Serializable mutable record of a community entry: name, id, use flag, phone, address and
 * identity code, all strings with plain getters and setters.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class CurrentEstate implements Serializable {
    /**
     * All six fields are declared in one statement, so each is a private String that starts as
     * null; useFlag is a string, not a boolean, and is returned exactly as stored.
     */
    private String communtyName,id,useFlag,phone,communtyAddress,identityCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommuntyName() {
        return communtyName;
    }

    public void setCommuntyName(String communtyName) {
        this.communtyName = communtyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCommuntyAddress() {
        return communtyAddress;
    }

    public void setCommuntyAddress(String communtyAddress) {
        this.communtyAddress = communtyAddress;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getUseFlag() {
        return useFlag;
    }

    public void setUseFlag(String useFlag) {
        this.useFlag = useFlag;
    }
}
