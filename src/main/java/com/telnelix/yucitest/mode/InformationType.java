/*
 * Holds one news category: id, display name and icon path. All fields are read only through
 * getters, and the class is Serializable so it can travel between screens.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * A news category (core/information/queryInformationCategorys). Passed between screens as a
 * Serializable extra.
 */
public class InformationType implements Serializable {
    private String id;
    private String name;
    private String iconPath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconPath() {
        return iconPath;
    }
}
