/*
 * Fills the product rows inside one order: the product image, its name, the line's unit price, a
 * struck-through SKU price and the purchased quantity. The name and image come from the SKU's
 * product SPU, and the image is loaded through the shared image loader. Rows reuse a holder stored
 * as the tag.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ProductOrderSku;
import com.telnelix.yucitest.util.StringUtils;

import java.util.List;

/**
 * 订单中的SKU列表
 */
public class OrderSkuAdapter extends BaseAdapter {

    private Context context;
    private List<ProductOrderSku> skus;
    /**
     * The loader singleton, looked up once per adapter.
     */
    private ImageLoader imageLoader;

    public OrderSkuAdapter(Context context, List<ProductOrderSku> skus) {
        this.context = context;
        this.skus = skus;
        this.imageLoader = ImageLoader.getInstance();
    }


    @Override
    public int getCount() {
        // The SKU list must be non-null.
        return skus.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderSkuHolder holder;
        final ProductOrderSku sku = skus.get(position);
        if (null == convertView) {
            holder = new OrderSkuHolder();
            // Inflated with a null parent, so the layout root's layout_ attributes are dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.commodity_item_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.commodityImg);
            holder.name = (TextView) convertView.findViewById(R.id.commodityName);
            holder.platformPrice = (TextView) convertView.findViewById(R.id.platformValue);
            holder.marketPrice = (TextView) convertView.findViewById(R.id.marketValue);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (OrderSkuHolder) convertView.getTag();
        }

        // Every order line needs a non-null product SKU and product SPU.
        imageLoader.displayImage(sku.getProductSku().getProductSpu().getMainPicture(),
                holder.image);
        holder.name.setText(sku.getProductSku().getProductSpu().getName());
        // Uses the order line's own unit price, not the SKU's price shown below it.
        holder.platformPrice.setText("¥" + StringUtils.formatPrice(sku.getUnitPrice()));
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        SpannableStringBuilder style = new SpannableStringBuilder("¥" + StringUtils.formatPrice(sku.getProductSku().getPrice()));
        // The span covers the whole text, from index 0 to its length. EXCLUSIVE_EXCLUSIVE keeps
        // text later inserted at either edge from being struck through.
        style.setSpan(strikethroughSpan, 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.marketPrice.setText(style);
        // Shown as, for example, "×3" for three units.
        holder.count.setText("×" + skus.get(position).getPurchaseNum());
        return convertView;
    }

    class OrderSkuHolder {
        ImageView image;
        TextView name;
        TextView platformPrice;
        TextView marketPrice;
        TextView count;
    }
}
