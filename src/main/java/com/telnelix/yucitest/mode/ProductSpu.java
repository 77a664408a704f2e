/*
 * Holds the product that SKUs share: name, main picture, the location of its HTML description and
 * a list of ShopPic entries. Each field is read-only.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;
import java.util.List;

/**
 * The product a SKU belongs to: name, main picture, pictures and the url of its HTML description.
 */
public class ProductSpu implements Serializable {
    private String name;
    private String mainPicture;
    private String descHtmlFile;
    /**
     * Null when the reply gave no pictures, so callers check it before iterating.
     */
    private List<ShopPic> pictures;

    public String getName() {
        return name;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public String getDescHtmlFile() {
        return descHtmlFile;
    }

    public List<ShopPic> getPictures() {
        return pictures;
    }
}
