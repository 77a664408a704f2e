/*
 * Holds one key and its text, with optional symKey, sex and a nested list of DataBeans, so the
 * same type can form a two-level tree. The constructors differ in which fields they fill and leave
 * the rest at null or 0.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A key and its text: a symptom category of a body part (symKey = the part, sex 0 both, 1 female,
 * 2 male), a group of such categories (data), or an illness.
 */
public class DataBean implements Serializable {
    private String symKey;
    private String key;
    private String value;
    /**
     * An int, so any constructor that doesn't take sex leaves it 0, the "both" value.
     */
    private int sex;
    private List<DataBean> data;

    /**
     * Leaves every field at null or 0; a JSON parser can fill it, or setKey and setValue can.
     */
    public DataBean() {
    }

    /**
     * sex stays 0 and data stays null.
     */
    public DataBean(String symKey, String key, String value) {
        this.symKey = symKey;
        this.key = key;
        this.value = value;
    }

    public DataBean(String symKey, String key, String value, int sex) {
        // Delegates to the three-string constructor, then sets sex, so e.g. ("p", "k", "v", 1)
        // gives symKey "p", key "k", value "v" and sex 1.
        this(symKey, key, value);
        this.sex = sex;
    }

    /**
     * The group form: symKey stays null and sex 0, and the list reference is stored as it is, so
     * later changes to it show through getData.
     */
    public DataBean(String key, String value, List<DataBean> data) {
        this.key = key;
        this.value = value;
        this.data = data;
    }

    public String getSymKey() {
        return symKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSex() {
        return sex;
    }

    public List<DataBean> getData() {
        return data;
    }
}
