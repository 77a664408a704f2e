/*
 * Serializable mutable record of a charge type, a float charge number and an int id, each with a
 * plain getter and setter.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class CarParkType implements Serializable {

    private String chargeType;
    /**
     * Stored as a float, so a decimal amount such as 0.1 is held only approximately.
     */
    private float chargeNumber;
    private int id;

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public float getChargeNumber() {
        return chargeNumber;
    }

    public void setChargeNumber(float chargeNumber) {
        this.chargeNumber = chargeNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
