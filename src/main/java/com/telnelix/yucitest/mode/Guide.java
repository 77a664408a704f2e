/*
 * Holds one service guide as read from the guide page: title, logo path, update time and content
 * are exposed through getters, and ServiceGuideBean carries a list of these as records.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** A service guide (estate/guide/queryGuideByPage). */
public class Guide implements Serializable {
    private String id;
    private String title;
    private String logoPath;
    private String updateTime;
    private String content;

    public String getTitle() { return title; }
    public String getLogoPath() { return logoPath; }
    public String getUpdateTime() { return updateTime; }
    public String getContent() { return content; }
}
