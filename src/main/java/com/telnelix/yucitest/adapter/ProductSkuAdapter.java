/*
 * Lists product SKUs with the product's main picture, the name plus model, the price and an add
 * button. Each bind gives the button a new SkuAddClickListener holding that row's SKU, which
 * passes it to the adapter's listener on a tap. Pictures load through Universal Image Loader and
 * fall back to a default product picture for an empty or failing URI.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ProductSkuBean;
import com.telnelix.yucitest.util.StringUtils;

import java.util.List;

public class ProductSkuAdapter extends BaseAdapter {
    /**
     * Package-private so SkuAddClickListener can reach it; that class calls it directly, so it
     * must be set through setAddListener before rows can be tapped.
     */
    AddListener listener;
    public interface AddListener{
        void onAdd(ProductSkuBean productSpu);
    }
    private Context context;
    private List<ProductSkuBean> skus;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    public ProductSkuAdapter(Context context, List<ProductSkuBean> skus) {
        super();
        this.context = context;
        this.skus = skus;
        // RGB_565 halves bitmap memory compared with ARGB_8888; results are cached in memory and
        // on disk.
        displayOptions=new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.shop_product_default)
                .showImageOnFail(R.drawable.shop_product_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public int getCount() {
        return skus.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	ProductSkuBean productSku = skus.get(position);
        SkuViewHolder holder;
        if (convertView == null) {
            holder = new SkuViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_product_list, null);

            holder.picture = (ImageView) convertView.findViewById(R.id.product_pic);
            holder.content = (TextView) convertView.findViewById(R.id.product_content);
            holder.price = (TextView) convertView.findViewById(R.id.product_price);
            holder.addButton = (ImageButton) convertView.findViewById(R.id.product_add);
            convertView.setTag(holder);
        } else
            holder = (SkuViewHolder) convertView.getTag();
        // Set again on each bind because a recycled row would otherwise still hold the previous
        // SKU.
        holder.addButton.setOnClickListener(new SkuAddClickListener(this, productSku));
        imageLoader.displayImage(productSku.getProductSpu().getMainPicture(), holder.picture, displayOptions);
        // Example: name "Tea" with model "500g" shows "Tea 500g"; an empty or null model shows
        // just "Tea", without a trailing space.
        if(!StringUtils.isEmpty(productSku.getModel())){
            holder.content.setText(productSku.getProductSpu().getName()+" "+StringUtils.nullToEmpty(productSku.getModel()));
        }else {
            holder.content.setText(productSku.getProductSpu().getName());
        }
        // The price gets a yuan sign after StringUtils.formatPrice formats it.
        holder.price.setText("¥" + StringUtils.formatPrice(productSku.getPrice()));
        return convertView;
    }
    static class SkuViewHolder{
        private ImageView picture;
        private TextView content;
        private TextView price;
        private ImageButton addButton;
    }

    public void setAddListener(AddListener listener) {
        this.listener = listener;
    }
}
