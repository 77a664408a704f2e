/*
 * Pages through product images in a ViewPager, one ImageView per product, loading each image path
 * with placeholder and caching options. Each page passes clicks through ProductClickListener to
 * the selection listener. The page count is fixed when the adapter is built.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.OutChainProduct;
import com.telnelix.yucitest.util.StringUtils;

import java.util.List;

/**
 * 商品详情界面 滚动图库适配器
 */
public class ProductImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<OutChainProduct> products;
    private int pageCount;
    /**
     * The same placeholder shows while loading and on failure. RGB_565 stores two bytes per pixel
     * instead of four and has no alpha.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Package-private so ProductClickListener can read it when a page is clicked.
     */
    ProductSelectionListener listener;

    public void setListener(ProductSelectionListener l) {
        this.listener = l;
    }

    public ProductImagePagerAdapter(final Context context, final List<OutChainProduct> products) {
        this.context = context;
        this.imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_shopmalldefault)
                .showImageOnFail(R.drawable.ic_shopmalldefault)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // A null or empty list gives zero pages. The size is captured once, so later changes to
        // the list do not change getCount.
        pageCount = (products != null && products.size() > 0) ? products.size() : 0;

        if (products != null && products.size() > 0) {
            // Left null for an empty list, and instantiateItem checks for that before reading it.
            this.products = products;
        }
    }

    @Override
    public int getCount() {

        return pageCount;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its ImageView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The root of the viewpager_image layout must be an ImageView.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.viewpager_image, null);
        if (products != null && products.size() > 0) {

            final OutChainProduct product = products.get(position);
            if (product != null) {
                // An empty path skips loading, so the page shows whatever the layout itself
                // provides.
                if (!StringUtils.isEmpty(product.getPath())) {
                    ImageLoader.getInstance().displayImage(product.getPath(), imageView, imageOptions);
                }
            }
            // A null product gets a null click listener, so tapping its page does nothing.
            View.OnClickListener listener = null;
            if (product != null) {
                listener = new ProductClickListener(this, product);
            }
            imageView.setOnClickListener(listener);
        }

        ((ViewPager) container).addView(imageView);
        // Returned as the key that isViewFromObject matches and that destroyItem removes.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    public interface ProductSelectionListener {
        public void onProductSelected(OutChainProduct product);
    }
}
