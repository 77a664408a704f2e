/*
 * Serializable mutable record grouping a name, a section, a numeric KEY_NO, a list of name strings
 * and two lists of detail objects: content entries and treatment entries. The setters store list
 * references as given, without copying them.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;
import java.util.List;

public class IllDetailAndTreatmentBean implements Serializable {

    private String name;
    private List<IllDetailContentData> contentList;
    private List<SymDetailBean> treatmentList;
    private List<String> nameList;
    /**
     * Here KEY_NO is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int KEY_NO;
    private String section;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getKEY_NO() {
        return KEY_NO;
    }

    public void setKEY_NO(int KEY_NO) {
        this.KEY_NO = KEY_NO;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<IllDetailContentData> getContentList() {
        return contentList;
    }

    public void setContentList(List<IllDetailContentData> contentList) {
        this.contentList = contentList;
    }

    public List<SymDetailBean> getTreatmentList() {
        return treatmentList;
    }

    public void setTreatmentList(List<SymDetailBean> treatmentList) {
        this.treatmentList = treatmentList;
    }

    /**
     * Prints only name, contentList and treatmentList, leaving out nameList, KEY_NO and section;
     * the lists print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "IllDetailAndTreatmentBean{" +
                "name='" + name + '\'' +
                ", contentList=" + contentList +
                ", treatmentList=" + treatmentList +
                '}';
    }
}
