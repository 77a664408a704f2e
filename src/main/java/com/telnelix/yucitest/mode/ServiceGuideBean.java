package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** One of my repair records (estate/repair/queryMyRepariRec). */
public class ServiceGuideBean implements Serializable {

    private int id;
    private String content;
    private String createTime;
    private String status;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
