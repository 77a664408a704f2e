/*
 * Carries one payment record: ids, type, expiry, car number, a price as text and a parking amount
 * as a double, each behind plain accessors.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class UserPayMessage implements Serializable {

    private int id;
    private String paymentType;
    /**
     * A String, so no date parsing or time-zone handling happens here.
     */
    private String expirationTime;
    private String tenementId;
    private String carNumber;
    /**
     * Text while the parking amount is a double, so the two need different handling before being
     * combined.
     */
    private String condofeePrice;
    /**
     * A double, so decimals are approximated in binary: 0.1 + 0.2 gives 0.30000000000000004, and
     * unset it reads 0.0.
     */
    private double parkinngAmount;

    public double getParkinngAmount() {
        return parkinngAmount;
    }

    public void setParkinngAmount(double parkinngAmount) {
        this.parkinngAmount = parkinngAmount;
    }

    public String getCondofeePrice() {
        return condofeePrice;
    }

    public void setCondofeePrice(String condofeePrice) {
        this.condofeePrice = condofeePrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getTenementId() {
        return tenementId;
    }

    public void setTenementId(String tenementId) {
        this.tenementId = tenementId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
}
