/*
 * Drives a RecyclerView grid of the current directory's photos, optionally preceded by a camera
 * cell at position 0. When the camera cell shows, getItemCount adds one and bindPhoto subtracts
 * one to get the photo index, so both depend on shouldShowCamera giving the same answer between
 * counting and binding. Clicks go to small listener objects that read this adapter's listener
 * fields at click time, so setters may be called after cells are bound. The directory list,
 * current directory index and selection state are inherited from BasePhotoAdapter.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.Photo;
import com.telnelix.yucitest.mode.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 图片展示 的 adapter
 */
public class PhotoGridAdapter extends BasePhotoAdapter<RecyclerView.ViewHolder> {

    /**
     * These fields are package-private so SelectionToggleListener, ItemClickListener and
     * CameraClickForwarder can read them at click time. A null listener ignores the click, except
     * that selection then toggles without being asked.
     */
    PreviewPagerAdapter.OnPhotoSelectListener selectListener = null;
    PreviewPagerAdapter.OnItemClickListener itemClickListener = null;
    View.OnClickListener cameraClickListener = null;
    private List<String> selectedPaths2 = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean cameraEnabled = true;
    /**
     * One third of the screen width in pixels, computed once in the constructor; for example, a
     * 1080-pixel-wide display gives 360.
     */
    private final int thumbSize;
    private Context context;

    DisplayImageOptions displayOptions;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }

    public PhotoGridAdapter(Context context, List<PhotoDirectory> directories) {
        Log.d("Photogridadapter", "1111111111111111111111111111111111111");
        this.directories = directories;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        thumbSize = metrics.widthPixels / 3;
    }

    /**
     * Only position 0 can be the camera cell, and only while shouldShowCamera is true; every other
     * position is a photo.
     */
    @Override
    public int getItemViewType(int position) {
        // 100: 拍照项, 101: 图片项
        return shouldShowCamera() && position == 0 ? 100 : 101;
    }

    void initDisplayOptions(){
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_photo_black_48dp)
                .showImageOnFail(R.drawable.ic_broken_image_black_48dp)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Every view type inflates the same item layout and is then customised. A camera cell hides
     * the selection badge, centres its icon unscaled and forwards clicks to the camera listener.
     * RecyclerView recycles holders per view type, so these one-time settings stay on camera
     * holders and never reach photo cells.
     */
    public  PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        // 正常加载图片
        View itemView = inflater.inflate(R.layout.item_photo, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);

        if (viewType == 100) {
            holder.selectedView.setVisibility(View.GONE);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.imageView.setOnClickListener(new CameraClickForwarder(this));
        }

        if(viewType == 102){
            holder.selectedView.setImageResource(R.drawable.ic_check_actived);
        }

        initDisplayOptions();

        return holder;
    }

    public  void bindPhoto( PhotoViewHolder holder , int realPosition) {
        // The type is recomputed from the position rather than read from the holder.
        final int viewType = getItemViewType(realPosition);
        if (viewType == 101) {
            // 加载图片
            List<Photo> photos = getCurrentPhotos();
            // With the camera cell shown, adapter position 1 is photo 0; for example, position 5
            // binds the photo at index 4.
            Photo photo = shouldShowCamera() ? photos.get(realPosition - 1) : photos.get(realPosition);

            ImageLoader.getInstance().displayImage("file://" + photo.getPath(), holder.imageView);
            // Selection is looked up by file path. Both the badge and the image receive the
            // selected state so each can render it.
            boolean selected = isSelected(photo.getPath());
            if(selected) Log.d("Selected",""+photo.getId());

            holder.selectedView.setSelected(selected);
            holder.imageView.setSelected(selected);
            // New listeners are attached on every bind because they capture this position, photo
            // and selected flag. Otherwise a recycled holder would report the cell it showed
            // before.
            holder.imageView.setOnClickListener(new ItemClickListener(this,realPosition));
            holder.selectedView.setOnClickListener(new SelectionToggleListener(this,realPosition,photo,selected));

        } else {
            // 显示照相机图标
            holder.imageView.setImageResource(R.drawable.camera);
        }
    }

    @Override
    public int getItemCount() {
        // With no directories, getCurrentPhotos is never consulted. The count is then 0, or 1 when
        // the camera cell shows.
        int photosCount = 0;
        if(directories.size() == 0) {
            photosCount = 0;
        } else {
            photosCount = getCurrentPhotos().size();
        }
        return shouldShowCamera() ? photosCount + 1 : photosCount;
    }

    public void setSelectListener(PreviewPagerAdapter.OnPhotoSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setItemClickListener(PreviewPagerAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCameraClickListener(View.OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    /**
     * 获取已选中的图片地址
     *
     * @return
     */
    public List<String> getSelectedPaths2() {
        // Appends the path of every entry in the inherited photos list to the inherited
        // selectedPaths list on each call, and returns that list itself rather than a copy.
        if (photos != null && photos.size() != 0) {
            for(Photo photoPath : photos){
                selectedPaths.add(photoPath.getPath());
            }
        }
        return selectedPaths;
    }

    /**
     * Counts and view types change only on the next layout, so the caller must notify the adapter
     * for existing cells to update.
     */
    public void setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
    }

    /**
     * 判断是否需要拍照功能
     * @return
     */
    public boolean shouldShowCamera() {
        // The camera cell appears only for the first directory, at index 0, and only while it is
        // enabled.
        return cameraEnabled && directoryIndex == 0;
    }

    /**
     * 展示 单个 图片
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Although private, these fields are read by the outer adapter, because Java lets an
         * enclosing class access a nested class's private members.
         */
        private ImageView imageView;
        private ImageView selectedView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedView = (ImageView) itemView.findViewById(R.id.v_selected);

        }

    }


}
