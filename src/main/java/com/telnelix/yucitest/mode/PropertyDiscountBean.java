/*
 * Holds one choice of property-fee period: its length, the discount applied to it and a display
 * name.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** A property fee duration with its discount (estate/communtypayment/queryDiscountSelect). */
public class PropertyDiscountBean implements Serializable {

    /**
     * Kept as a whole number; UserPay records its own duration the same way.
     */
    private int duration;
    private double discount;
    private String name;

    public int getDuration() {
        return duration;
    }

    public double getDiscount() {
        return discount;
    }

    public String getName() {
        return name;
    }
}
