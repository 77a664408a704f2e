/*
 * Lists Community records as single-text rows; the type code given to the constructor decides
 * which field of each record is shown. getView inflates item_community for new rows, keeps its
 * TextView in a CommunityHolder tag and picks the label by type for every position. getItem and
 * getItemId return fixed values (null and 0), so callers must index the list themselves.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.Community;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {
    private Context context;
    private List<Community> communities;
    //1小区名,2名字,3门牌名,4房号,其他值显示小区名
    private int type = 0;

    public CommunityAdapter(Context context, List<Community> communities, int type) {
        this.context = context;
        this.communities = communities;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no empty fallback here.
        return communities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityHolder holder;
        if (convertView == null) {
            holder = new CommunityHolder();
            // Inflated with no parent, so the root layout params from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_community, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_community);
            convertView.setTag(holder);
        } else {
            holder = (CommunityHolder) convertView.getTag();
        }
        // Village name is the default, so type 0 and any unmatched code such as 7 show it; case 1
        // assigns the same value again.
        String name = communities.get(position).getVillageName();
        if (type != 0) {
            switch (type) {
                case 1:
                    name = communities.get(position).getVillageName();
                    break;
                case 2:
                    name = communities.get(position).getName();
                    break;
                case 3:
                    name = communities.get(position).getDoorName();
                    break;
                case 4:
                    name = communities.get(position).getHouseNumber();
                    break;
                default:
                    break;
            }
        }

        holder.nameText.setText(name);

        return convertView;
    }

    /**
     * A static holder keeps no reference to the adapter instance.
     */
    private  static class CommunityHolder{
        TextView nameText;
    }
}
