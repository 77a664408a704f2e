/*
 * A serializable holder of a picture path; ImageManager sets description to the same text as path.
 */
package com.telnelix.yucitest.util;

import java.io.Serializable;

/**
 * A picture of the phone's gallery: its file path and the path of its thumbnail.
 */
public class Photo implements Serializable {
    public String path;
    public String description;
}
