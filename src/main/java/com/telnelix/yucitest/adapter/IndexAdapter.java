/*
 * Shows one row per life-index entry: its index value, its details, a two-character label cut from
 * its name, and an icon picked by its code. Rows are recycled through a holder stored as the
 * view's tag. The icon bitmap is decoded from resources again on every bind.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.IndexBean;

import java.util.List;

/**
 * 生活指数adapter
 */
public class IndexAdapter extends BaseAdapter {
    Context context;

    /**
     * Kept by reference; a null list gives zero rows.
     */
    List<IndexBean> indexes;

    public IndexAdapter(Context context, List<IndexBean> indexes) {
        this.context = context;
        this.indexes = indexes;
    }

    @Override
    public int getCount() {
        return indexes!=null?indexes.size():0;
    }

    @Override
    public Object getItem(int position) {
        return indexes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexHolder holder;
        if(null==convertView)
        {
            holder=new IndexHolder();
            // Inflating with a null parent means the root's layout_ attributes from item_index are
            // not applied.
            convertView=LayoutInflater.from(context).inflate(R.layout.item_index, null);
            holder.indexText=(TextView) convertView.findViewById(R.id.tv_index);
            holder.detailsText=(TextView) convertView.findViewById(R.id.tv_details);
            holder.zhishuText=(TextView) convertView.findViewById(R.id.tv_zhishu);
            holder.icon=(ImageView) convertView.findViewById(R.id.img_type);
            convertView.setTag(holder);
        }else
        {
            holder=(IndexHolder) convertView.getTag();
        }

        IndexBean indexBean=indexes.get(position);
        holder.indexText.setText(indexBean.getIndex());
        holder.detailsText.setText(indexBean.getDetails());
        // The name must have at least two characters, or substring throws
        // StringIndexOutOfBoundsException.
        holder.zhishuText.setText(indexBean.getName().substring(0, 2));
        String code=indexBean.getCode();
        // The code must be non-null. The codes gm, ct, yd and xc each map to their own icon; any
        // other code, including an empty one, falls through to the clothes icon.
        if(code.equals("gm"))
        {
            // decodeResource builds a new Bitmap on each call, so scrolling decodes the icon again
            // for every row that is bound.
            Bitmap bit=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_cold_index);
            holder.icon.setImageBitmap(bit);
        }else if(code.equals("ct"))
        {
            Bitmap bit=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_hot_index);
            holder.icon.setImageBitmap(bit);
        }else if(code.equals("yd"))
        {
            Bitmap bit=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sports_index);
            holder.icon.setImageBitmap(bit);
        }else if(code.equals("xc"))
        {
            Bitmap bit=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_car_index);
            holder.icon.setImageBitmap(bit);
        }else
        {
            Bitmap bit=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_clothes_index);
            holder.icon.setImageBitmap(bit);
        }
        return convertView;
    }

    private class IndexHolder
    {
        private TextView indexText;
        private TextView detailsText;
        private TextView zhishuText;
        private ImageView icon;
    }
}
