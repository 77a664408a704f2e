/*
 * Backs a ViewPager that shows one full image per path. instantiateItem builds a new page view and
 * destroyItem removes it. The page view itself is the key object, so isViewFromObject is an
 * identity check. Tapping an image backs out of the picker screen through BackClickListener, which
 * reads this adapter's context field. The file also declares the selection and item-click callback
 * interfaces used by the photo grid.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.Photo;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 图片预览的 adapter
 */
public class PreviewPagerAdapter extends PagerAdapter {
    /**
     * The constructor replaces this with the caller's list. Its size is the page count, and an
     * empty list gives no pages.
     */
    private List<String> paths = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;


    /**
     * Built once in the constructor, with no memory or disk caching and full-colour ARGB_8888
     * bitmaps.
     */
    DisplayImageOptions displayOptions;


    public PreviewPagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
        initDisplayOptions();
    }

    void initDisplayOptions(){

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_photo_black_48dp)
                .showImageOnFail(R.drawable.ic_broken_image_black_48dp)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.picker_item_pager, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_pager);
        // Paths are local files, so each is given a file URI prefix before loading.
        String path = paths.get(position);
        ImageLoader.getInstance().displayImage("file://"+path,imageView);
        imageView.setOnClickListener(new BackClickListener(this));
        // ViewPager expects instantiateItem to attach its page to the container and return the key
        // object, which here is the page view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem; the key object is the page view itself.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager drop and rebuild every page on
        // notifyDataSetChanged. A changed path list therefore always shows, at the cost of
        // reloading the images.
        return PagerAdapter.POSITION_NONE;
    }


    /**
     * 图片被选择的监听器
     */
    public interface OnPhotoSelectListener {
        /**
         *
         * @param position 图片的位置
         * @param photo    图片信息
         * @param isChecked 已经选择的
         * @param selectedItemCount 选择图片的数量
         * @return
         */
        boolean onPhotoSelect(int position, Photo photo, boolean isChecked, int selectedItemCount);
    }

    /**
     * 图片被点击的监听器
     */
    public interface OnItemClickListener {
        /**
         * showCamera tells the receiver whether the position counts the leading camera cell, so a
         * photo index is position minus one in that case.
         */
        void onItemClick(View view,int position,boolean showCamera);
    }

}
