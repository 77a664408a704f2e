/*
 * Holds one product loaded for editing: name, description, pictures, categories and SKUs. Each
 * list stays null when the reply omits it.
 */
package com.telnelix.yucitest.mode;

import java.util.List;

/**
 * One product (SPU) to edit, as ebusiness/productSpu/load returns it.
 */
public class SingleProductDetailBean {
    private String name;
    private String description;
    /**
     * Each entry carries its own id and sort number.
     */
    private List<SingleProductDetailPicBean> pictures;
    private List<ProductCategoryClassBean> categories;
    /**
     * One entry per sellable variant, with the price and stock of each.
     */
    private List<ProductSkuBean> productSkus;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<SingleProductDetailPicBean> getPictures() {
        return pictures;
    }

    public List<ProductCategoryClassBean> getCategories() {
        return categories;
    }

    public List<ProductSkuBean> getProductSkus() {
        return productSkus;
    }
}
