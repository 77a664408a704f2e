/*
 * Supplies a ViewPager with one cropped image page per advertisement. The constructor fixes the
 * page count and builds the shared image options. instantiateItem then creates an ImageView,
 * starts an asynchronous load of the advertisement's picture into it and attaches an
 * AdvertisementClickListener. That listener uses the package-visible context field to open the
 * detail screen. Each page view is also its own key, so isViewFromObject compares by identity and
 * destroyItem just removes the view.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.Advertisement;
import com.telnelix.yucitest.util.StringUtils;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 类描述：公共广告页面的
 */
public class AdvertisementPagerAdapter extends PagerAdapter{

    /**
     * Package-visible so AdvertisementClickListener can start activities with it.
     */
    Context context;
    private  List<Advertisement.ChildAdvertisement> advertisements;
    private DisplayImageOptions displayOptions;
    private int itemCount;
    public AdvertisementPagerAdapter(Context context, List<Advertisement.ChildAdvertisement> advertisements){
        this.context = context;
        // One default drawable covers both the loading and the failed state. RGB_565 uses two
        // bytes per pixel instead of ARGB_8888's four.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.binder_view_default)
                .showImageOnFail(R.drawable.binder_view_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The count is captured once here, so later changes to the list do not change getCount; a
        // null or empty list gives 0.
        this.itemCount = advertisements == null || advertisements.size() <= 0 ? 0 : advertisements
               .size();
        // For a null or empty list this field stays null, and instantiateItem then builds blank
        // pages with no click handler.
        if(advertisements != null && advertisements.size() >0){
            this.advertisements = advertisements;
        }
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AdvertisementClickListener advertisementClickListener = null;
        if(advertisements != null && advertisements.size() > 0){
            Advertisement.ChildAdvertisement advertisement = advertisements.get(position);
            if(advertisement != null) {
                if(!StringUtils.isEmpty(advertisement.getPicurl())) {
                    ImageLoader.getInstance().displayImage(advertisement.getPicurl(), view, displayOptions);//设置图片
                }
                advertisementClickListener =new AdvertisementClickListener(this, advertisement);
            }
            // When the advertisement at this position is null the listener is still null, so taps
            // on that page do nothing.
            view.setOnClickListener(advertisementClickListener);
        }
        ViewPager viewPager = ((ViewPager) container);
        viewPager.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
