/*
 * Shows a list of OutChainProduct items as picture-and-name rows from item_goods. Rows are
 * recycled through a GoodsHolder kept in each row's tag. Every getView call loads the product's
 * path into the picture with the shared ImageLoader and sets the product name as the description.
 * getCount reports 0 for a null or empty list, while getItem, getProduct and getView index the
 * list directly.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.OutChainProduct;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 *
 * 外链接显示商品的适配器
 */
public class OutChainProductAdapter extends BaseAdapter{
    Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<OutChainProduct> products;
    /**
     * Options: the commodity default drawable while loading and on failure, memory and disk
     * caching, EXACTLY scaling and RGB_565 pixels.
     */
    private DisplayImageOptions displayOptions;
    public OutChainProductAdapter(Context context, List<OutChainProduct> products){
        this.context = context;
        this.products = products;
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_commoditydefault)
                .showImageOnFail(R.drawable.bg_commoditydefault)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }
    @Override
    public int getCount() {
        return products != null && products.size() > 0 ?products.size() : 0;
    }

    public OutChainProduct getProduct(int position){
        // Throws IndexOutOfBoundsException for a position outside the list, and a null list throws
        // NullPointerException.
        return products.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsHolder holder;
        if(convertView == null){
            holder = new GoodsHolder();
            // Inflated without a parent, so the row's root layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
            holder.descriptionText = (TextView)convertView.findViewById(R.id.tv_goods_describe);
            holder.picView = (ImageView)convertView.findViewById(R.id.iv_goods_pic);
            convertView.setTag(holder);
        }else{
            holder = (GoodsHolder) convertView.getTag();
        }
        OutChainProduct product = products.get(position);
        // The URI comes straight from getPath, so its scheme decides where ImageLoader fetches the
        // picture from.
        imageLoader.displayImage(product.getPath(), holder.picView);
        holder.descriptionText.setText(product.getName());
        return convertView;
    }
    private class GoodsHolder {
        private  TextView descriptionText;
        private  ImageView picView;
    }
}
