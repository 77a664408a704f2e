/*
 * List row showing an information item's logo image, title and update time. The subclass assigns
 * the three child views after inflation, so they must be set before bindItem runs. bindItem then
 * fills all three from one InformationPageItem.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.InformationPageItem;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

class InformationPageItemView extends LinearLayout {

    ImageView imageView;

    TextView title;
    TextView dataNum;

    public InformationPageItemView(Context context) {
        super(context);
    }

    /**
     * Shows placeholder drawables while loading and on failure, caches in memory and on disk,
     * scales exactly, and decodes as RGB_565, which uses 2 bytes per pixel instead of 4.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_photo_black_48dp)
            .showImageOnFail(R.drawable.ic_broken_image_black_48dp)
            .cacheInMemory(true).cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public void bindItem(InformationPageItem item) {

        // The image loads asynchronously through the shared ImageLoader instance, which must be
        // initialised before rows are bound.
        ImageLoader.getInstance().displayImage(item.getLogoPath(), imageView,
                displayOptions);
        title.setText(item.getTitle());
        dataNum.setText(item.getUpdateTime());
    }

}
