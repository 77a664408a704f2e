/*
 * Holds one delivery method of a shop by its id only.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * A delivery method of a shop.
 */
public class ShopDistribution implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
