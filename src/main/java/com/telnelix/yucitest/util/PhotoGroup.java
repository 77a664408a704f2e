/*
 * One gallery folder: its display name and a picture list that starts empty, so ImageManager adds
 * to it without a null check.
 */
package com.telnelix.yucitest.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one gallery folder (bucket).
 */
public class PhotoGroup {
    public String name;
    public List<Photo> photos = new ArrayList<Photo>();
}
