/*
 * Read-only title and content pair; both stay null until assigned.
 */
package com.telnelix.yucitest.mode;

public class AdvertisementDetail {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
