/*
 * Holds one village notice: id, title, picture path, creation time and content, all read through
 * getters. TotalNotice carries a page of these in its records list.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** A notice of the village (estate/announceRec/...). */
public class Notice implements Serializable {
    private String id;
    private String title;
    private String picPath;
    private String createTime;
    private String content;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPicPath() { return picPath; }
    public String getCreateTime() { return createTime; }
    public String getContent() { return content; }
}
