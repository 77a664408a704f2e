/*
 * Serializable record for one entry in a page of information articles. Only updateTime has a
 * setter, and the other twelve fields are read through getters alone.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class InformationPageItem implements Serializable{
    private String id;      // 资讯ID
    private String title;           // 资讯标题
    private String updateTime;        // 更新时间
    private String content;         // 资讯正文
    private String categoryId;  // 资讯分类ID
    private String categoryName;    // 资讯分类名称
    private String shareUrl;    // 分享链接
    private String logoPath;    // 资讯缩略图地址
    /**
     * isShow, isDelete and isHot are Strings, not booleans, so their getters return the text as
     * stored, or null when it is absent.
     */
    private String isShow;      // 是否显示
    private String source;      // 资讯来源
    private String staticFileUrl;   // 资讯静态文件地址
    /**
     * Declared together in one statement; both are private Strings that start as null.
     */
    private String isDelete, isHot;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getSource() {
        return source;
    }

    public String getStaticFileUrl() {
        return staticFileUrl;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * The only setter in the class, so updateTime is the one field this class's methods can change
     * after creation.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
