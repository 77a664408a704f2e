/*
 * Holds one sellable variant of a product with its price, stock, status text, model, product code
 * and owning ProductSpu. Only stock has a setter, so it is the one field callers change after
 * parsing.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * One sellable variant (SKU) of a product: price, stock, shelf status ("SHELVE") and its product (SPU).
 */
public class ProductSkuBean implements Serializable {
    private int id;
    private double price;
    private int stock;
    /**
     * Kept as text; the status is compared as a string, not as an enum.
     */
    private String status;
    private String model;
    private String productCode;
    private ProductSpu productSpu;

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Lets a caller adjust the count it holds locally; the change stays in this object.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getStatus() {
        return status;
    }

    public String getModel() {
        return model;
    }

    public String getProductCode() {
        return productCode;
    }

    public ProductSpu getProductSpu() {
        return productSpu;
    }
}
