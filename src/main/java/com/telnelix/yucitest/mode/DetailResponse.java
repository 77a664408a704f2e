/*
 * Holds one page of a list reply: the records of that page and a total count, with getters only.
 */
package com.telnelix.yucitest.mode;

import java.util.List;

/**
 * One page of a list reply (the detail of a ResponseBean): the records and the total count.
 */
public class DetailResponse<T> {
    private List<T> records;
    /**
     * An int, so a missing total reads as 0, while missing records read as null rather than an
     * empty list.
     */
    private int total;

    public List<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
