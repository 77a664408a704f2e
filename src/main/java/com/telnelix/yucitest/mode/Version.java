/*
 * Exposes four strings through getters only; with no setters or constructor here, each stays null
 * unless set outside this class.
 */
package com.telnelix.yucitest.mode;

public class Version {
    private String downloadUrl;
    private String versionNumber;
    private String isNewVersion;
    private String updateInstall;

    public String getUpdateInstall() {
        return updateInstall;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getIsNewVersion() {
        return isNewVersion;
    }
}
