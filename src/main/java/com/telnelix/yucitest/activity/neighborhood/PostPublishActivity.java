/*
 * Lets a user write a post and attach photos before publishing. photoList backs a one-row grid:
 * the chosen paths in order, then an add tile (the select_pic drawable id as a string) while fewer
 * than nine are chosen. Taps go through onPhotoClick, picker results come back through
 * handlePhotoResult and deletions through onItemDelete, and each change resizes the grid.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.telnelix.yucitest.AgeTipUpdater;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.photoview.PhotoPickerActivity;
import com.telnelix.yucitest.adapter.ProductImageAdapter;
import com.telnelix.yucitest.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布帖子
 */
public class PostPublishActivity extends BaseActivity implements ProductImageAdapter.OnItemDeleteListener {

    GridView picGrid;

    EditText titleEdit;

    EditText contentEdit;

    /**
     * Category id from the launching intent's extras; it is null if absent and is sent as-is when
     * publishing.
     */
    String cateId;


    private List<String> photoList;

    /**
     * Paths of the chosen photos; PublishClickListener attaches one file per entry.
     */
    List<String> selectedPhotos;

    private ProductImageAdapter photoAdapter;

    public PostPublishActivity() {
        selectedPhotos = new ArrayList<String>();
        photoList = new ArrayList<String>();
    }

    void initViews() {
        setLeftButton(R.string.post_cancel, 0);
        setCenterTitleRes(R.string.post);
        setRightButton(R.string.post_commit, 0, new PublishClickListener(this));
        // Empties the static path list, which may still hold an earlier selection.
        if (AgeTipUpdater.cachedPaths != null) {
            AgeTipUpdater.cachedPaths.clear();
        }
        // With nothing chosen, the grid holds only the add tile, so position 0 opens the picker.
        photoList.add(String.valueOf(R.drawable.select_pic));
        photoAdapter = new ProductImageAdapter(this, photoList, true);
        picGrid.setAdapter(photoAdapter);
        updateGridLayout();
    }

    void openImagePager(int position, List<String> imageList) {
        Intent intent = new Intent(context, ImagePagerActivity_.class);
        intent.putExtra("IMAGES", imageList.toArray(new String[imageList.size()]));
        intent.putExtra("IMAGE_POSITION", position);
        intent.putExtra("path", "file://");
        context.startActivity(intent);
    }

    /**
     * With no photos, any tap opens the picker, and with nine, every tap opens the pager.
     * Otherwise the last position is the add tile, and any other position opens the pager at the
     * same index, which works because photoList starts with selectedPhotos in order.
     */
    void onPhotoClick(int position) {
        if (selectedPhotos.size() >= 1) {
            if (selectedPhotos.size() == 9) {
                openImagePager(position, selectedPhotos);
            } else {
                if (position == photoList.size() - 1) {
                    startActivityForResultWithBundle(PhotoPickerActivity.class, 100);
                } else {
                    openImagePager(position, selectedPhotos);
                }
            }
        } else {
            startActivityForResultWithBundle(PhotoPickerActivity.class, 100);
        }
    }

    void handlePhotoResult(int resultCode, Intent data) {
        // Any other result, such as a cancelled picker, leaves the current selection untouched.
        if (resultCode == RESULT_OK) {
            boolean isShowAdd = true;
            AgeTipUpdater.lastActivityName = getClass().getName();
            // After an earlier result this list is also AgeTipUpdater.cachedPaths, so clearing it
            // empties that too.
            if (selectedPhotos.size() != 0) {
                selectedPhotos.clear();
            }
            // data must carry SELECTED_PHOTOS; the returned list replaces the old selection
            // entirely rather than adding to it.
            selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // Shares the list reference, so removals in onItemDelete also show up in cachedPaths.
            AgeTipUpdater.cachedPaths = selectedPhotos;
            photoList.clear();
            photoList.addAll(selectedPhotos);
            // For example, 4 photos give 5 grid cells with the add tile last, while 9 photos give
            // 9 cells and no tile.
            if (selectedPhotos.size() != 9) {
                photoList.add(String.valueOf(R.drawable.select_pic));
            } else {
                isShowAdd = false;
            }
            photoAdapter = new ProductImageAdapter(this, photoList, isShowAdd);
            updateGridLayout();
            picGrid.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
            photoAdapter.setDeleteListener(this);

        }
    }

    /**
     * Lays the grid out as one row of size columns. With 3 cells, a 100 px item and a 10 px
     * margin, the width is 3*100 + 4*10 = 340 px, counting margins at both ends and between cells.
     */
    private void updateGridLayout() {
        int size = photoList.size();
        int girdWidth = (int) getResources().getDimension(R.dimen.gird_item_width);
        int grid_item_margin = (int) getResources().getDimension(R.dimen.gird_item_margin);
        int totalWidth = girdWidth * size + (size + 1) * grid_item_margin;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        picGrid.setLayoutParams(params);
        picGrid.setColumnWidth(girdWidth);
        picGrid.setHorizontalSpacing(grid_item_margin);
        picGrid.setStretchMode(GridView.NO_STRETCH);
        picGrid.setNumColumns(size);
    }

    @Override
    public void onItemDelete(String path) {
        photoList.remove(path);
        // Checked before removing from selectedPhotos. At nine there was no add tile, so one is
        // appended and the adapter is rebuilt to show it; below nine the tile already exists and a
        // refresh is enough.
        if (selectedPhotos.size() == 9) {
            selectedPhotos.remove(path);
            photoList.add(String.valueOf(R.drawable.select_pic));
            photoAdapter = new ProductImageAdapter(this, photoList, true);
            photoAdapter.setDeleteListener(this);
            picGrid.setAdapter(photoAdapter);
        } else {
            selectedPhotos.remove(path);
            photoAdapter.notifyDataSetChanged();
        }
        updateGridLayout();
    }
}
