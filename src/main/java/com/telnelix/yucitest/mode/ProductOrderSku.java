/*
 * Holds one order line: the SKU bought, the quantity and the unit price, all read-only. No total
 * is stored, so a caller multiplies, for example 3 × 2.50 = 7.50.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * One line of an order: the SKU, how many, and the unit price paid.
 */
public class ProductOrderSku implements Serializable {
    private ProductSkuBean productSku;
    private int purchaseNum;
    private double unitPrice;

    public ProductSkuBean getProductSku() {
        return productSku;
    }

    public int getPurchaseNum() {
        return purchaseNum;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
}
