/*
 * Holds one past payment: the type, the payment time, the expiry date after paying, the amount,
 * the number of periods, a remark and the creation time.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** One payment record (estate/communtypayment/queryEstatePaymentRecByTenementId). */
public class UserPay implements Serializable {

    private String paymentType;
    private String payTime;
    /**
     * The expiry date that this payment took the fee to, as text.
     */
    private String currentExpirationTime;
    /**
     * Kept as a double, so sums of amounts can show rounding error.
     */
    private double money;
    /**
     * Number of periods paid, a whole count as in PropertyDiscountBean.
     */
    private int duration;
    private String remark;
    private String createTime;

    public String getPaymentType() {
        return paymentType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getCurrentExpirationTime() {
        return currentExpirationTime;
    }

    public double getMoney() {
        return money;
    }

    public int getDuration() {
        return duration;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
