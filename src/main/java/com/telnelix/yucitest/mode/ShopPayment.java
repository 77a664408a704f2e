/*
 * Holds one shop payment method: its name, code and a list of Config entries.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A payment method of a shop: code "zfb" (Alipay) or "hdfk" (cash on delivery); configs hold the Alipay keys.
 */
public class ShopPayment implements Serializable {
    private String name;
    /**
     * The code picks the payment flow; it has a setter, so a caller can change it locally.
     */
    private String code;
    /**
     * Only the online payment method is expected to carry entries here.
     */
    private List<Config> configs;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Config> getConfigs() {
        return configs;
    }
}
