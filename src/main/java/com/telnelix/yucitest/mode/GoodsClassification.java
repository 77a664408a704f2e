/*
 * Mixes server fields (id, name, sortNo) with fields the screen sets (specific, show, number); the
 * id has no setter, so it only comes from parsing.
 */
package com.telnelix.yucitest.mode;

/**
 * A goods category of a shop (id, name, sortNo); specific, show and number are screen state.
 */
public class GoodsClassification {
    private String id;
    private String name;
    /**
     * A string, so sorting by it directly compares text, and "10" comes before "9".
     */
    private String sortNo;
    /**
     * Both booleans default to false until a setter changes them.
     */
    private boolean specific;
    private boolean show;
    /**
     * A string, so it is stored without any numeric check.
     */
    private String number;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public boolean isSpecific() {
        return specific;
    }

    public void setSpecific(boolean specific) {
        this.specific = specific;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
