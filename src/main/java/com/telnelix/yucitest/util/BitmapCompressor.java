/*
 * Overwrites file with bitmap encoded as JPEG at the given quality and returns nothing. A null
 * bitmap leaves the file untouched, and an IOException from opening or writing is only printed, so
 * the caller gets no sign of it.
 */
package com.telnelix.yucitest.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture back to its file as a JPEG of the given quality (0-100), to make uploads small.
 */
public class BitmapCompressor {

    public static void compress(Bitmap bitmap, File file, int quality) {
        if (bitmap == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
