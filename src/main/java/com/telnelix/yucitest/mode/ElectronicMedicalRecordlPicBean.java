/*
 * Holds the url of one record photo in logoFile, readable only.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * A photo of an electronic medical record: the url of its file.
 */
public class ElectronicMedicalRecordlPicBean implements Serializable {
    private String logoFile;

    public String getLogoFile() {
        return logoFile;
    }
}
