/*
 * A mutable pair of a bitmap and its file path with plain getters and setters; both start null,
 * and nothing ties one to the other.
 */
package com.telnelix.yucitest.util;

import android.graphics.Bitmap;

/**
 * A picked picture of the medical record: its bitmap and its file path (BitmapUtils.pendingTasks).
 */
public class Photo2 {
    private Bitmap bitmap;
    private String path;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
