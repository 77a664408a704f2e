/*
 * Adds a partner and a payment name to the fields it inherits from PayModeBean; both are
 * read-only.
 */
package com.telnelix.yucitest.mode;

/** A payment method of the estate (estate/pay/queryEstatePaymentById), as PayModeBean plus its name and partner. */
public class PayWayBean extends PayModeBean {

    private String partner;
    private String paymentName;

    public String getPartner() {
        return partner;
    }

    public String getPaymentName() {
        return paymentName;
    }
}
