/*
 * A lazily created singleton that queries every external picture once init has stored a
 * ContentResolver. It groups the pictures into PhotoGroup objects keyed by bucket id and caches
 * the list until a refresh is asked for. init must run before the first read: without a resolver
 * the query is skipped and an empty list is cached.
 */
package com.telnelix.yucitest.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's pictures from MediaStore, grouped by folder (bucket).
 */
public class ImageManager {
    private static ImageManager instance;
    private ContentResolver resolver;
    private List<PhotoGroup> groups;

    public static synchronized ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    public void init(Context context) {
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
    }

    /** The folders and their pictures; read again when refresh is true or nothing was read yet. */
    public List<PhotoGroup> getImagesBucketList(boolean refresh) {
        if (groups != null && !refresh) {
            return groups;
        }
        // LinkedHashMap keeps folders in the order their first picture comes from the cursor, so
        // rows (b1, p1), (b2, p2), (b1, p3) give [b1: p1, p3], [b2: p2].
        Map<String, PhotoGroup> byBucket = new LinkedHashMap<String, PhotoGroup>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = resolver == null ? null
                : resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The indexes 0, 1 and 2 follow the order of columns above, so the two must change
                // together.
                String bucket = cursor.getString(1);
                PhotoGroup group = byBucket.get(bucket);
                if (group == null) {
                    group = new PhotoGroup();
                    group.name = cursor.getString(2);
                    byBucket.put(bucket, group);
                }
                Photo photo = new Photo();
                photo.path = cursor.getString(0);
                photo.description = photo.path;
                group.photos.add(photo);
            }
            cursor.close();
        }
        // A new list replaces the cache, so a list handed out earlier is not changed by a refresh.
        groups = new ArrayList<PhotoGroup>(byBucket.values());
        return groups;
    }
}
