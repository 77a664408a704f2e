/*
 * Holds a category's id and name; only the id can be set after creation, so code that builds a
 * Category locally can give it an id but no name.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * The main goods category of a shop.
 */
public class Category implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
