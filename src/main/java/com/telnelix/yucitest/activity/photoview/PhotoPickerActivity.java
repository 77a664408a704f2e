/*
 * Queries the MediaStore for all images, newest first, and shows them as a single directory in a
 * three-column grid. The grid uses PhotoGridAdapter, whose selection set is seeded from
 * AgeTipUpdater.cachedPaths. A select listener caps how many photos can be ticked. The right title
 * button copies the adapter's selected paths into the result intent and closes the screen, so the
 * caller receives exactly the adapter's selection at that moment.
 */
package com.telnelix.yucitest.activity.photoview;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnelix.yucitest.AgeTipUpdater;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.PhotoGridAdapter;
import com.telnelix.yucitest.adapter.PreviewPagerAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.Photo;
import com.telnelix.yucitest.mode.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images; the user ticks up to 9 and "完成" returns their file paths as the
 * String list extra SELECTED_PHOTOS. The paths the opening screen already holds
 * (AgeTipUpdater.cachedPaths) start ticked.
 */
public class PhotoPickerActivity extends BaseActivity {
    /**
     * The selection cap; the listener compares the adapter's running count against it.
     */
    static final int MAX_PHOTOS = 9;

    /**
     * Created in onCreate and later read by the complete-button click, which must not fire before
     * onCreate has run.
     */
    PhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        setLeftButton(0, R.drawable.back);
        setRightButton(R.string.complete, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // putStringArrayListExtra takes only an ArrayList, so the selected paths are
                // copied into a new one whatever collection the adapter returns.
                data.putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<String>(adapter.getSelectedPaths()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // A single directory holding every image, so the grid never shows folders.
        List<PhotoDirectory> directories = new ArrayList<PhotoDirectory>();
        directories.add(loadImages());
        adapter = new PhotoGridAdapter(this, directories);
        // Turns off the camera entry so that every grid cell is an image from the query.
        adapter.setCameraEnabled(false);
        // cachedPaths is null until something fills it; the seeding happens before the grid is
        // attached, so the ticks are already set at the first draw.
        if (AgeTipUpdater.cachedPaths != null) {
            adapter.selectedPaths.addAll(AgeTipUpdater.cachedPaths);
        }
        // The listener reads only isChecked and the running count; position and photo are ignored.
        adapter.setSelectListener(new PreviewPagerAdapter.OnPhotoSelectListener() {
            @Override
            public boolean onPhotoSelect(int position, Photo photo, boolean isChecked, int selectedItemCount) {
                // a tenth tick is refused; unticking is always allowed
                return isChecked || selectedItemCount < MAX_PHOTOS;
            }
        });
        RecyclerView grid = (RecyclerView) findViewById(R.id.photo_grid);
        // 3 is the span count, so 10 images fill four rows with one cell in the last row.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
    }

    /** The device's images, newest first. */
    private PhotoDirectory loadImages() {
        // Named with an empty string because this directory stands for all images and no folder
        // name is shown.
        PhotoDirectory all = new PhotoDirectory("");
        // Only _ID and DATA are fetched, and DATE_ADDED DESC puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty directory rather than an exception, and the grid then
        // shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The indexes follow the projection order: 0 is _ID and 1 is DATA, the file path.
                all.getPhotos().add(new Photo(cursor.getInt(0), cursor.getString(1)));
            }
            // Closed once the loop ends, because nothing reads the cursor after that.
            cursor.close();
        }
        return all;
    }
}
