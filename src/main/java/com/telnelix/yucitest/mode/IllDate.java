/*
 * Serializable mutable record holding a name and two string codes, KEY_NO and CONID, with plain
 * getters and setters.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

public class IllDate implements Serializable {

    private String name;
    private String KEY_NO;
    private String CONID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKEY_NO() {
        return KEY_NO;
    }

    public void setKEY_NO(String KEY_NO) {
        this.KEY_NO = KEY_NO;
    }

    public String getCONID() {
        return CONID;
    }

    public void setCONID(String CONID) {
        this.CONID = CONID;
    }

    /**
     * Prints all three fields inside single quotes, so a field that was never set appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "IllDate{" +
                "name='" + name + '\'' +
                ", KEY_NO='" + KEY_NO + '\'' +
                ", CONID='" + CONID + '\'' +
                '}';
    }
}
