/*
 * Holds one product picture as the path of its file.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * One picture of a product.
 */
public class ShopPic implements Serializable {
    private String pictureFile;

    public String getPictureFile() {
        return pictureFile;
    }
}
