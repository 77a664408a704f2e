/*
 * Lists discount options as one text row each. A row shows the duration in months followed by the
 * option name in grey parentheses when a name exists. Rows are recycled through a holder stored in
 * the view tag. getItem and getItemId both return the position rather than the bean.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.PropertyDiscountBean;

import java.util.List;

/**
 * 物业月度管理费 adapter
 *
 */
public class PropertyDiscountAdapter extends BaseAdapter {
    private List<PropertyDiscountBean> beans;
    private Context context;

    public PropertyDiscountAdapter(Context context, List<PropertyDiscountBean> beans) {
        super();
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; the count follows the list passed to the constructor.
        return beans.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        PropertyDiscountBean bean = beans.get(position);
        MonthViewHolder monthViewHolder = null;
        if(view == null) {
            monthViewHolder = new MonthViewHolder();
            // With a null parent, the root layout parameters of the row layout are not resolved
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_property_month, null);
            monthViewHolder.monthView = (TextView) view.findViewById(R.id.month_tv);
            view.setTag(monthViewHolder);
        } else {
            monthViewHolder = (MonthViewHolder) view.getTag();
        }

        if (bean.getName() != null) {
            // For example, a duration of 3 with a name of Basic gives 3个月 followed by (Basic),
            // which Html.fromHtml renders in grey.
            String hoursTv = "<font color=\"#999999\">(" + bean.getName() + ")</font>";
            String textbf = bean.getDuration() + "个月" + hoursTv;
            monthViewHolder.monthView.setText(Html.fromHtml(textbf));
        } else {
            // With no name this sets null text, which leaves the row empty and leaves out the
            // duration.
            monthViewHolder.monthView.setText(bean.getName());
        }
        return view;
    }

    static class MonthViewHolder {
        private TextView monthView;
    }

}
