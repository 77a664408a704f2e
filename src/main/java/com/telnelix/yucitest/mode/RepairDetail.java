/*
 * Holds the full record of one repair: the content reported, the repairer's name and phone, the
 * repair time, a remark and the status. Every field is read only through its getter.
 */
package com.telnelix.yucitest.mode;

/** One repair record in full (estate/repair/queryMyRepariDetail). */
public class RepairDetail<T> {

    private String content;
    private String repairUser;
    private String repairTel;
    private String repairTime;
    private String remark;
    /**
     * Kept as text; callers compare it as a string.
     */
    private String status;

    public String getContent() {
        return content;
    }

    public String getRepairUser() {
        return repairUser;
    }

    public String getRepairTel() {
        return repairTel;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }
}
