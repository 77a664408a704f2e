/*
 * Holds one NAME and KEY_NO pair as strings behind plain accessors.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class TreatmentDescriptionData implements Serializable {
    private String NAME;
    /**
     * A String here, unlike the int KEY_NO in MedDetailData.
     */
    private String KEY_NO;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getKEY_NO() {
        return KEY_NO;
    }

    public void setKEY_NO(String KEY_NO) {
        this.KEY_NO = KEY_NO;
    }
}
