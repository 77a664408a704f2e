/*
 * Holds one picture's path as a read-only string.
 */
package com.telnelix.yucitest.mode;

/** A picture of a post (Forum.picList). */
public class ForumPic {

    private String path;

    public String getPath() {
        return path;
    }
}
