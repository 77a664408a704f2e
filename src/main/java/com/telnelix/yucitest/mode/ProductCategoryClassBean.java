/*
 * Holds one product category as id, name and a display flag, each with a getter and a setter.
 */
package com.telnelix.yucitest.mode;

/**
 * A product category of a shop.
 */
public class ProductCategoryClassBean {
    private String id;
    private String name;
    private boolean display;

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

    public boolean isDisplay() {
        return display;
    }

    /**
     * Writes the same display field that isDisplay reads, even though the setter's name differs
     * from the getter's.
     */
    public void setIsDisplay(boolean display) {
        this.display = display;
    }
}
