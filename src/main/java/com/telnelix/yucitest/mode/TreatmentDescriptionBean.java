/*
 * Bundles four lists of TreatmentDescriptionData entries and one list of names, each stored and
 * returned by reference with no merging or filtering.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;
import java.util.List;

/**
 * For serialization to succeed, each list assigned here and its elements must be serializable;
 * String and TreatmentDescriptionData both are.
 */
public class TreatmentDescriptionBean implements Serializable {
    
    private List<TreatmentDescriptionData> herList;  //药材
    private List<TreatmentDescriptionData> preList; //中成药
    /**
     * Plain strings, like nameList in MedDetailData; nothing ties its length to the other lists.
     */
    private List<String> nameList;
    /**
     * The one entry list without a label comment; it is handled exactly like the other three.
     */
    private List<TreatmentDescriptionData> druList;
    private List<TreatmentDescriptionData> fmuList; //配方

    public List<TreatmentDescriptionData> getHerList() {
        return herList;
    }

    public void setHerList(List<TreatmentDescriptionData> herList) {
        this.herList = herList;
    }

    public List<TreatmentDescriptionData> getPreList() {
        return preList;
    }

    public void setPreList(List<TreatmentDescriptionData> preList) {
        this.preList = preList;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public List<TreatmentDescriptionData> getDruList() {
        return druList;
    }

    public void setDruList(List<TreatmentDescriptionData> druList) {
        this.druList = druList;
    }

    public List<TreatmentDescriptionData> getFmuList() {
        return fmuList;
    }

    public void setFmuList(List<TreatmentDescriptionData> fmuList) {
        this.fmuList = fmuList;
    }
}
