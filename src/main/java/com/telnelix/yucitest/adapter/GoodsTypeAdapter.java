/*
 * Binds a list of goods types to cells in one of two layouts, chosen once when the adapter is
 * built. A null display mode gives a cell with an image and a name, and the image is loaded
 * through the shared Universal Image Loader. Any non-null mode gives a cell with only the name.
 * Both paths keep a cell's views in a holder stored as its tag, so findViewById runs only when a
 * cell is first inflated.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.GoodsType;

import java.util.List;

/**
 * 商品分类adapter
 *
 */
public class GoodsTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<GoodsType> goodsTypes;
    private LayoutInflater inflater;
    /**
     * Only null versus non-null matters here; the string's content is never read.
     */
    private String displayMode;

    public GoodsTypeAdapter(final Context context, final List<GoodsType> goodsTypes, String displayMode) {
        super();
        this.context = context;
        this.goodsTypes = goodsTypes;
        this.displayMode = displayMode;
        // Looked up once here, so each getView can inflate without fetching the inflater again.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, but getItem and getView still expect a non-null list.
        return this.goodsTypes == null ? 0 : this.goodsTypes.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.goodsTypes.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final GoodsType goodsType = this.goodsTypes.get(position);
        // A null mode uses the grid layout that carries an image, and its holder fills both the
        // text and image fields.
        if(displayMode==null) {
            final GoodsTypeHolder holder;
            if (convertView == null) {
                holder = new GoodsTypeHolder();
                convertView = this.inflater.inflate(R.layout.item_grid_goodstype, parent, false);
                holder.text = (TextView) convertView.findViewById(R.id.item_grid_goodstype_text);
                holder.image = (ImageView) convertView.findViewById(R.id.item_grid_goodstype_image);
                convertView.setTag(holder);
            } else
                holder = (GoodsTypeHolder) convertView.getTag();
            // An empty or null picture falls back to the placeholder drawable, so a recycled cell
            // never keeps the previous type's image.
            if (TextUtils.isEmpty(goodsType.getPicture()))
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_goodstype_default, holder.image);
            else
                ImageLoader.getInstance().displayImage(goodsType.getPicture(), holder.image);
            holder.text.setText(this.goodsTypes.get(position).getName());
        }else {
            final GoodsTypeHolder holder;
            if (convertView == null) {
                holder = new GoodsTypeHolder();
                // This layout fills only the text field, so holder.image stays null on this path.
                convertView = this.inflater.inflate(R.layout.item_goodtype, parent, false);
                holder.text = (TextView) convertView.findViewById(R.id.item_grid_goodstype_text);
                convertView.setTag(holder);
            } else
                holder = (GoodsTypeHolder) convertView.getTag();
            holder.text.setText(this.goodsTypes.get(position).getName());
        }
            return convertView;
    }

    class GoodsTypeHolder {
        TextView text;
        ImageView image;
    }

}
