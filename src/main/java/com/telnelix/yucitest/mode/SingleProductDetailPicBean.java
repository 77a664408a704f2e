/*
 * Holds one picture of a product being edited: its id, its sort number and its file path.
 */
package com.telnelix.yucitest.mode;

/**
 * A picture of a product to edit.
 */
public class SingleProductDetailPicBean {
    private String id;
    /**
     * Text, so if it is sorted as a string "10" comes before "2".
     */
    private String sortNo;
    private String pictureFile;

    public String getId() {
        return id;
    }

    public String getSortNo() {
        return sortNo;
    }

    public String getPictureFile() {
        return pictureFile;
    }
}
