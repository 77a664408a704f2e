/*
 * Holds one product's id, name, main picture, price, stock, sales count and creation time, all as
 * strings with getters only.
 */
package com.telnelix.yucitest.mode;

/**
 * One product (SPU) of a merchant's goods lists.
 */
public class CommodityList {
    private String id;
    private String name;
    private String mainPicture;
    /**
     * Price, stock and salesNum are strings, so arithmetic or numeric sorting needs parsing first,
     * and a non-numeric value then throws NumberFormatException.
     */
    private String price;
    private String stock;
    private String salesNum;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public String getCreateTime() {
        return createTime;
    }
}
