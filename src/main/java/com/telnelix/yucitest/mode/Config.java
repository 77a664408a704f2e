/*
 * A single key/value pair of strings with getters only; nothing here checks which keys occur.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * A key/value setting of a payment method (partner, authCode).
 */
public class Config implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
