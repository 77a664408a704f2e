/*
 * Serializable mutable record for one information article: id, title, logo file, body content,
 * category name, share link, source, static file, phone number and a collect flag, each with a
 * plain getter and setter that stores the value unchanged.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class InformationDetailItem implements Serializable {
    private String id;      // 资讯ID
    private String title;           // 资讯标题
    private String logoFile;        // 资讯标题图
    private String content;         // 资讯正文
    private String informationTypeName;  // 资讯分类名称
    private String shareUrl;    // 分享链接
    /**
     * source and staticFile are plain strings stored as given; no format is checked by the
     * setters.
     */
    private String source;
    private String staticFile;
    /**
     * Held as a String, so formatting such as spaces or a leading plus sign is kept exactly as
     * set.
     */
    private String phoneNumber; // 电话号码
    /**
     * Primitive boolean, so it reads false until setCollect(true) is called; the getter is
     * isCollect, following the JavaBean naming for booleans.
     */
    private boolean collect;

    /**
     * Getters return the stored values directly, and a field never set returns null.
     */
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoFile() {
        return logoFile;
    }

    public void setLogoFile(String logoFile) {
        this.logoFile = logoFile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public void setInformationTypeName(String informationTypeName) {
        this.informationTypeName = informationTypeName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStaticFile() {
        return staticFile;
    }

    public void setStaticFile(String staticFile) {
        this.staticFile = staticFile;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
