/*
 * Caches picture thumbnails by path. displayBitmap shows a cached bitmap at once, or clears the
 * view and starts a ThumbLoadThread, handing it this cache, the key and the callback. putBitmap
 * and the lookup in displayBitmap lock on the same object, so the loader thread and the main
 * thread can share the map.
 */
package com.telnelix.yucitest.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Thumbnails of local pictures for the album grid: kept by path as soft references and decoded on
 * a worker thread (ThumbLoadThread) when missing; the callback then runs on the main thread.
 */
public class BitmapCache {
    /**
     * Log tag, the simple class name.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Soft references let the garbage collector free bitmaps under memory pressure, so a key can
     * be present while its bitmap is gone.
     */
    private final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    public interface LoadCallback {
        /** params[0] is the source path that was asked for. */
        void imageLoaded(ImageView view, Bitmap bitmap, Object... params);
    }

    public synchronized void putBitmap(String key, Bitmap bitmap) {
        // Empty keys and null bitmaps are ignored, so a failed decode never creates an entry.
        if (!TextUtils.isEmpty(key) && bitmap != null) {
            cache.put(key, new SoftReference<Bitmap>(bitmap));
        }
    }

    /** The picture at a local path, sampled down (see BitmapUtils.decodeSampledBitmap). */
    public Bitmap loadBitmap(String path) throws IOException {
        // Blocks while decoding, so it is meant for the loader thread, not the UI thread.
        return BitmapUtils.decodeSampledBitmap(path);
    }

    /**
     * Shows the thumbnail when it is cached; otherwise clears the view and loads it from the thumb
     * file, or from the source picture when there is no thumb.
     */
    public void displayBitmap(ImageView view, String thumbPath, String sourcePath, LoadCallback callback) {
        boolean fromThumb = !TextUtils.isEmpty(thumbPath);
        // The thumb path is the key when given, otherwise the source path, so the same picture can
        // be cached under two keys.
        String key = fromThumb ? thumbPath : sourcePath;
        if (TextUtils.isEmpty(key)) {
            Log.e(tag, "no paths pass in");
            return;
        }
        Bitmap cached = null;
        synchronized (this) {
            SoftReference<Bitmap> reference = cache.get(key);
            // get returns null once the bitmap was collected, which is then treated as a miss.
            if (reference != null) cached = reference.get();
        }
        if (cached != null) {
            // The callback gets the source path as params[0] even when the thumb was the key, and
            // runs before the view is set.
            if (callback != null) callback.imageLoaded(view, cached, sourcePath);
            view.setImageBitmap(cached);
            return;
        }
        // Clearing first keeps a reused view from showing the previous picture while the load
        // runs.
        view.setImageBitmap(null);
        // Each miss starts its own thread; the key tells the loader where to store the result.
        new ThumbLoadThread(this, fromThumb, thumbPath, sourcePath, key, callback, view).start();
    }
}
