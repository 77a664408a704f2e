/*
 * Lists published entries, each stored as a string array. The first element is the row text and
 * the second is a numeric flag that shows or hides a marker image. Recycled rows keep their views
 * in a holder stored as the tag.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import java.util.List;

/**
 * 发布列表
 *
 */
public class NeighborReportAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each array needs at least two elements.
     */
    private List<String[]> items;
    private LayoutInflater inflater;

    public NeighborReportAdapter(final Context context, final List<String[]> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final NeighborReportHolder holder;
        if (convertView == null) {
            holder = new NeighborReportHolder();
            convertView = this.inflater.inflate(R.layout.item_neighbor_report, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.item_neighbor_report_txt);
            holder.image = (ImageView) convertView.findViewById(R.id.item_neighbor_report_img);
            convertView.setTag(holder);
        } else
            holder = (NeighborReportHolder) convertView.getTag();
        final String item[] = this.items.get(position);
        holder.text.setText(item[0]);
        // The flag is parsed with Integer.valueOf. "1" shows the image; any other number hides it
        // with GONE, which also removes its space; a non-numeric or null string throws
        // NumberFormatException. Both branches set visibility, so a recycled row never keeps the
        // previous entry's state.
        if ((Integer.valueOf(item[1])) == 1)
            holder.image.setVisibility(View.VISIBLE);
        else
            holder.image.setVisibility(View.GONE);
        return convertView;
    }

    class NeighborReportHolder {
        TextView text;
        ImageView image;
    }

}
