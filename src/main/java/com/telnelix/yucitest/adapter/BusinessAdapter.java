/*
 * Binds a list of Business records to rows of item_business_list. When Android passes back a
 * recycled row, getView reuses that row's BusinessHolder. It then fills every field from the
 * business at that position: the avatar is loaded asynchronously, and an icon is chosen from the
 * type string. Name, state, item count and a formatted opening-hours range fill the remaining
 * fields. getCount treats a null list as empty, while getItem and getView read the list directly.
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
import com.telnelix.yucitest.mode.Business;
import com.telnelix.yucitest.util.StringUtils;

import java.util.List;

public class BusinessAdapter extends BaseAdapter {

    private List<Business> businesses;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;

    public BusinessAdapter(Context context, List<Business> businesses) {
        this.businesses = businesses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (null == businesses) ? 0 : businesses.size();
    }

    @Override
    public Object getItem(int position) {
        return businesses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessHolder holder;
        if (convertView == null) {
            holder = new BusinessHolder();
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params without adding the row to it.
            convertView = inflater.inflate(R.layout.item_business_list, parent, false);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.business_type);
            holder.nameText = (TextView) convertView.findViewById(R.id.business_name);
            holder.stateText = (TextView) convertView.findViewById(R.id.business_state);
            holder.scaleText = (TextView) convertView.findViewById(R.id.business_scalenumber);
            holder.hoursText = (TextView) convertView.findViewById(R.id.business_hours);
            holder.markView = (ImageView) convertView.findViewById(R.id.business_mark);
            convertView.setTag(holder);
        } else {
            holder = (BusinessHolder) convertView.getTag();
        }


        // Empty or failed avatar URIs fall back to the default picture. This options object is
        // rebuilt on every getView call.
        DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.ic_defaultpic).showImageOnFail(R.drawable.ic_defaultpic).cacheInMemory(true)
                .cacheOnDisc(true).build();
        imageLoader.displayImage(businesses.get(position).getAvatar(), holder.markView,options);
        String type = businesses.get(position).getType();
        // Three type codes map to icons; for any other value the icon's background keeps whatever
        // the recycled row showed before.
        if (type.equals("EBUSINESS")) {
            holder.typeIcon.setBackgroundResource(R.drawable.ic_merchants);
        } else if (type.equals("PROPRIETOR")) {
            holder.typeIcon.setBackgroundResource(R.drawable.ic_personal);
        } else if (type.equals("ESTATE")) {
            holder.typeIcon.setBackgroundResource(R.drawable.ic_wuye);
        }
        //名字
        holder.nameText.setText(businesses.get(position).getName());
        //营业状态
        holder.stateText.setText(businesses.get(position).getState());
        //经营商品个数
        holder.scaleText.setText(businesses.get(position).getScalenumber());
        //营业时间
        if (StringUtils.isEmpty(businesses.get(position).getStartBusinessTime()) &&
                StringUtils.isEmpty(businesses.get(position).getEndBusinessTime())) {
            // The hours line is blanked only when both start and end are empty. If just one is
            // empty, it still goes through formatTime and the line shows whatever that returns.
            holder.hoursText.setText("");
        } else {
            holder.hoursText.setText(
                    "营业时间:" + StringUtils.formatTime(
                            businesses.get(position).getStartBusinessTime()) + "-" +
                            StringUtils.formatTime(businesses.get(position).getEndBusinessTime()));
        }


        return convertView;
    }

    /**
     * Keeps a row's child views in its tag so findViewById runs only when the row is first
     * inflated.
     */
    class BusinessHolder {
        ImageView typeIcon;
        TextView nameText;
        TextView stateText;
        TextView scaleText;
        TextView hoursText;
        ImageView markView;//店铺标志
    }

}
