/*
 * Holds one city entry of a sorted list: its name and the letter it is grouped under. Both fields
 * have setters, so a caller assigns the letter after creating the entry.
 */
package com.telnelix.yucitest.mode;

/**
 * A city of the city list with its index letter ("#" when the name does not start with a letter).
 */
public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
