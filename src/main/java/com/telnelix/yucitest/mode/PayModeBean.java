/*
 * Describes one payment option with seven string properties, each behind a getter and setter with
 * no derived values or checks, and is Serializable so it can pass through Java object
 * serialization.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class PayModeBean implements Serializable {

    private String interfaceType;
    /**
     * Text, not a number, so any amount must be parsed by the caller; no rounding or format is
     * enforced here.
     */
    private String factorage;
    /**
     * Stored and returned unchanged; nothing here masks or clears it.
     */
    private String authCode;
    private String payonline;
    private String paymentIcon;
    private String account;
    private String partnerProvince;

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public String getFactorage() {
        return factorage;
    }

    public void setFactorage(String factorage) {
        this.factorage = factorage;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPayonline() {
        return payonline;
    }

    public void setPayonline(String payonline) {
        this.payonline = payonline;
    }

    public String getPaymentIcon() {
        return paymentIcon;
    }

    public void setPaymentIcon(String paymentIcon) {
        this.paymentIcon = paymentIcon;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPartnerProvince() {
        return partnerProvince;
    }

    /**
     * Like every setter here, replaces the stored value outright and accepts null.
     */
    public void setPartnerProvince(String partnerProvince) {
        this.partnerProvince = partnerProvince;
    }
}
