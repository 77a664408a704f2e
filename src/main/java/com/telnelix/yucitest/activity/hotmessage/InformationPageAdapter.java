/*
 * List adapter that renders information items with alternating row backgrounds. Both the items
 * list and the context are set from outside: setItems shares the caller's list, and the context
 * must be set before getView runs.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.InformationPageItem;

import java.util.List;

public class InformationPageAdapter extends BaseAdapter{

    List<InformationPageItem> items;

    Context context;

    public void setItems(List<InformationPageItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the list view draws nothing.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (items != null && items.size() > 0) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InformationPageItemView itemView;

        // Recycled rows are reused by casting, which relies on every row having been created here.
        if (convertView == null) {
            itemView = InformationPageItemView_.create(context);
        } else {
            itemView = (InformationPageItemView) convertView;
        }

        // Odd positions such as 1 and 3 get the grey background, and even positions get the plain
        // one.
        if(position%2==1){
            itemView.setBackgroundResource(R.drawable.news_listitem_grey);
        }else{
            itemView.setBackgroundResource(R.drawable.news_listitem);
        }

        itemView.bindItem((InformationPageItem) getItem(position));

        return itemView;
    }
}
