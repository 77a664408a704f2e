package com.telnelix.yucitest.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files on external storage: the camera folder, saved bitmaps and the download target.
 */
public class ImageFileHelper {

    /** 相机照片目录 (ends with "/") */
    public static String photoDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";

    /** 建立相机照片目录 */
    public static void createCameraDir() {
        File dir = new File(photoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** The file name in dir, with the folders created; null when it cannot be created. */
    public static File getOrCreateFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /** Saves the bitmap as a JPEG at path; returns path, or null when it cannot be written. */
    public static String saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

    /** Saves the bitmap in the camera folder; returns its path. */
    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmap(photoDir + "IMG_" + System.currentTimeMillis() + ".jpg", bitmap);
    }

    /** Saves the bitmap in the camera folder under a time-stamped name; returns its path. */
    public static String saveBitmapWithTimestamp(Bitmap bitmap) {
        return saveBitmap(photoDir + System.currentTimeMillis() + ".jpg", bitmap);
    }
}
