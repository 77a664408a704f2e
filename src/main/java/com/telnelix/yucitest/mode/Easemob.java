/*
 * Serializable pair of a username string and a password string with plain getters and setters;
 * both start as null and are stored exactly as given.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class Easemob implements Serializable {

    private String easeUsername;
    private String easePassword;

    public String getEaseUsername() {
        return easeUsername;
    }

    public void setEaseUsername(String easeUsername) {
        this.easeUsername = easeUsername;
    }

    public String getEasePassword() {
        return easePassword;
    }

    public void setEasePassword(String easePassword) {
        this.easePassword = easePassword;
    }
}
