/*
 * Groups content entries, names and a numeric key behind plain accessors.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;
import java.util.List;

public class MedDetailData implements Serializable {
    private List<IllDetailContentData> contentList;
    private List<String> nameList;
    /**
     * An int here, unlike the String KEY_NO of TreatmentDescriptionData; unset it reads as 0.
     */
    private int KEY_NO;

    public List<IllDetailContentData> getContentList() {
        return contentList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * the getter.
     */
    public void setContentList(List<IllDetailContentData> contentList) {
        this.contentList = contentList;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public int getKEY_NO() {
        return KEY_NO;
    }

    public void setKEY_NO(int KEY_NO) {
        this.KEY_NO = KEY_NO;
    }
}
