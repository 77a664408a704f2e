/*
 * Builds file locations under external storage, writes JPEGs there and sends local picture files
 * to the server. photoDir is computed once when the class loads, and the save helpers build their
 * names from it. uploadFiles reads files from the given paths and sends them with the shared
 * client from NetworkManager.
 */
package com.telnelix.yucitest.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.telnelix.yucitest.net.NetworkManager;
import com.telnelix.yucitest.net.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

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
            // An existing file is returned as it is, not emptied. If the folder could not be made,
            // createNewFile throws and the method returns null.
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
        // A bare name such as "a.jpg" has no parent folder, so nothing is created for it.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality is fixed at 100, and the stream truncates the file first, so an existing
            // picture at path is replaced.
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
        // Names look like "IMG_<millis>.jpg"; saveBitmapWithTimestamp uses the same pattern
        // without the "IMG_" prefix.
        return saveBitmap(photoDir + "IMG_" + System.currentTimeMillis() + ".jpg", bitmap);
    }

    /** Saves the bitmap in the camera folder under a time-stamped name; returns its path. */
    public static String saveBitmapWithTimestamp(Bitmap bitmap) {
        return saveBitmap(photoDir + System.currentTimeMillis() + ".jpg", bitmap);
    }

    /**
     * Posts the files at the local paths as one multipart form (one "file" part each) and returns
     * the reply text. Blocks: call it off the main thread.
     */
    public static String uploadFiles(String url, List<String> paths) throws IOException {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        // The "count" part goes first and states how many "file" parts follow; an empty list sends
        // only "count" with "0".
        builder.addFormDataPart("count", String.valueOf(paths.size()));
        for (String path : paths) {
            File file = new File(path);
            // Every part has the same name "file" and is labelled image/jpeg whatever the file
            // holds.
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        Request request = new Request.Builder().url(ServerSetting.resolve(url)).post(builder.build()).build();
        // execute blocks until the reply arrives. An HTTP error status still returns its body
        // text, while a network failure throws IOException to the caller.
        return NetworkManager.getInstance().getClient().newCall(request).execute().body().string();
    }
}
