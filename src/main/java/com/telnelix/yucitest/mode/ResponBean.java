/*
 * Wraps one reply of those services: a numeric result code, a note, the payload typed by T and a
 * record count.
 */
package com.telnelix.yucitest.mode;

/**
 * Reply of the :6080 health and information services: result 0 is success, detail carries the
 * data. Gson fills the fields by their JSON keys.
 */
public class ResponBean<T> {
    private int result;
    private String resultNote;
    private T detail;
    /**
     * Total across all pages, used to tell whether more pages remain.
     */
    private int totalRecordNum;

    public int getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public T getDetail() {
        return detail;
    }

    public int getTotalRecordNum() {
        return totalRecordNum;
    }
}
