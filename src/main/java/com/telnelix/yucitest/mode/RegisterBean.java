/*
 * Declares an id and username with no accessors or constructor to set them.
 */
package com.telnelix.yucitest.mode;

public class RegisterBean {

    private int id;

    private String username;
}
