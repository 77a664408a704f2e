/*
 * Groups the gallery images of one folder under its name for the photo picker.
 */
package com.telnelix.yucitest.mode;

import java.util.ArrayList;
import java.util.List;

/** A folder of the device's gallery and its images, as the photo picker lists it. */
public class PhotoDirectory {

    private String name;
    /**
     * Starts empty; getPhotos returns this same list, so callers fill the folder by adding to it.
     */
    private List<Photo> photos = new ArrayList<Photo>();

    public PhotoDirectory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /** The first image of the folder ("" when it is empty). */
    public String getCoverPath() {
        // Takes the path of the first image added, so the order of filling sets the cover.
        return photos.isEmpty() ? "" : photos.get(0).getPath();
    }
}
