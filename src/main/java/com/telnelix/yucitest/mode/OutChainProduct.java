/*
 * Holds one outside-linked mall product. The path is the picture to show and the url is what opens
 * when the product is chosen; all four fields are read-only.
 */
package com.telnelix.yucitest.mode;

/**
 * An outside-linked product of the community mall (ebusiness/outChainProduct/list): its picture
 * path and the URL it opens.
 */
public class OutChainProduct {
    private String id;
    private String name;
    private String path;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
