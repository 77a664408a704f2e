/*
 * Static picture helpers with no shared state. cropImage hands a picture to the system crop
 * activity, and loadBitmap sends a path either to downloadBitmap or to a file decode, depending on
 * its scheme. drawableToBitmap and roundCorner produce bitmaps by drawing on a Canvas.
 */
package com.telnelix.yucitest.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Picture helpers: the system crop (its "data" bitmap comes back to request code 3), loading a
 * picture from a file or a url, and rounding a bitmap's corners.
 */
public class ImageCropper {

    /** Opens the system crop on uri: a 1:1 crop of 300x300 px returned as the extra "data". */
    public static void cropImage(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        // The result arrives in the calling activity's onActivityResult under request code 3,
        // which the caller must match.
        activity.startActivityForResult(intent, 3);
    }

    /** A local path without its "file://" scheme. */
    public static String formatPath(String path) {
        return path != null && path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    /** The picture at a url (http...) or a local path; null when it can't be read. */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        if (path.contains("://") && !path.startsWith("file://")) {
            return downloadBitmap(path);
        }
        return BitmapFactory.decodeFile(formatPath(path));
    }

    /** Downloads the picture at url (call off the main thread); null on any failure. */
    public static Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Runs whether decoding returns or throws, so the stream and the connection are
                // released in both cases.
                in.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any exception from connecting, reading or decoding becomes null, so callers need
            // only a null check.
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a plain colour, reports -1, so the size is
        // clamped to at least 1x1 to keep createBitmap from failing.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** A copy of bitmap with corners rounded by radius px. */
    public static Bitmap roundCorner(Bitmap bitmap, int radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle already drew, so the bitmap
        // shows through the rounded mask and the cut corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
