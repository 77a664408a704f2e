/*
 * Holds one gallery image as an id and a file path, set once by the constructor and never changed.
 */
package com.telnelix.yucitest.mode;

/** One image of the device's gallery, as the photo picker lists it. */
public class Photo {

    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
