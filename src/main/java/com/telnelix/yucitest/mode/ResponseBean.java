/*
 * Wraps one reply of those services: a status code as text, the payload typed by T, a record count
 * and two message fields.
 */
package com.telnelix.yucitest.mode;

/**
 * Reply of the /sd/vapp/restapi services: status "SD0001" is success, detail carries the data.
 * Gson fills the fields by their JSON keys.
 */
public class ResponseBean<T> {
    /**
     * Compared as a string against the success code, not as a number.
     */
    private String status;
    private T detail;
    private int totalRecordNum;
    /**
     * Two separate text fields for messages; either may be absent in a given reply.
     */
    private String msg;
    private String resultNote;

    public String getStatus() {
        return status;
    }

    public T getDetail() {
        return detail;
    }

    public int getTotalRecordNum() {
        return totalRecordNum;
    }

    public String getMsg() {
        return msg;
    }

    public String getResultNote() {
        return resultNote;
    }
}
