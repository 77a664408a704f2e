/*
 * Pairs a product SKU object with an amount, read and written through plain accessors.
 */
package com.telnelix.yucitest.mode;

public class ProductBean {

    /**
     * An int, so an unset amount reads as 0, and no method rejects negatives.
     */
    private int amount;
    private ProductSkuBean product;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ProductSkuBean getProduct() {
        return product;
    }

    public void setProduct(ProductSkuBean product) {
        this.product = product;
    }
}
