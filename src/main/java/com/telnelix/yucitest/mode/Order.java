/*
 * Pairs a shop name with a list of commodities, both fixed in the constructor; only the list can
 * be read back.
 */
package com.telnelix.yucitest.mode;

import java.util.List;

public class Order {

    private String shopName;
    private List<Commodity> commodities;

    public List<Commodity> getCommodities() {
        return commodities;
    }

    public Order(String shopName, List<Commodity> commodities) {

        this.shopName = shopName;
        this.commodities = commodities;
    }
}
