/*
 * Holds one symptom or treatment as a name and a key kept as text.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * A symptom (or a treatment) of the medical service: its name and its key.
 */
public class SymDetailBean implements Serializable {
    private String name;
    private String KEY_NO;

    public String getName() {
        return name;
    }

    public String getKEY_NO() {
        return KEY_NO;
    }
}
