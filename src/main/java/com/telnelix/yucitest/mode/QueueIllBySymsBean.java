/*
 * Holds one illness the symptom search returns: a numeric key and a name.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * An illness the medical service finds for a set of symptoms.
 */
public class QueueIllBySymsBean implements Serializable {
    /**
     * Numeric here, while SymDetailBean keeps its key as text.
     */
    private int KEY_NO;
    private String name;

    public int getKEY_NO() {
        return KEY_NO;
    }

    public String getName() {
        return name;
    }
}
