/*
 * Serves as two shapes at once: the fields of one repair record (id, content, createTime, status)
 * and the fields of a guide page (records, total). A given reply fills only the fields whose JSON
 * keys it carries, and the rest stay null or 0.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** One of my repair records (estate/repair/queryMyRepariRec); as the service-guide page, records and total. */
public class ServiceGuideBean implements Serializable {

    private int id;
    private String content;
    private String createTime;
    private String status;
    private java.util.List<Guide> records;
    /**
     * Kept as text, unlike the int total of TotalNotice.
     */
    private String total;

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

    /**
     * The only setter, so status is the one field a caller changes locally.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public java.util.List<Guide> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }
}
