/*
 * Holds a category's id, name and picture; id and name can be set, while the picture is readable
 * only.
 */
package com.telnelix.yucitest.mode;

/**
 * A product category (ebusiness/productCategory/list).
 */
public class GoodsType {
    private String id;
    private String name;
    private String picture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }
}
