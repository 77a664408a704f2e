/*
 * Holds one life index of the weather reply. Every field has a getter and a setter, so callers can
 * fill or change an instance after creation as well as read it.
 */
package com.telnelix.yucitest.mode;

/** A life index of the weather reply (retData.today.index[]). */
public class IndexBean {
    private String index;
    private String details;
    private String name;
    private String code;

    public String getIndex() { return index; }
    public void setIndex(String index) { this.index = index; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
