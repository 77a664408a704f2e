/*
 * Shows one of two lists in the same row layout, chosen by the constructor. Mode 0 shows payment
 * records with their pay time and amount. Mode 1 shows service requests with their content,
 * creation time and a colored status badge. Rows reuse a static holder.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ServiceGuideBean;
import com.telnelix.yucitest.mode.UserPay;
import com.telnelix.yucitest.util.StringUtils;

import java.util.List;

public class RepairListAdapter extends BaseAdapter {

    private Context context;
    private List<UserPay> payments;
    private List<ServiceGuideBean> guides;
    /**
     * A value of 1 selects the guide list; any other value selects the payment list.
     */
    private int mode=0;


    /**
     * Leaves guides null and mode at 0.
     */
    public RepairListAdapter(Context context,List<UserPay> payments) {
        this.context = context;
        this.payments = payments;

    }
    /**
     * Only mode 1 reads guides; any other value makes getCount read the payments list, which this
     * constructor leaves null.
     */
    public RepairListAdapter(Context context,List<ServiceGuideBean> guides,int mode) {
        this.context = context;
        this.guides = guides;
        this.mode=mode;
    }


    @Override
    public int getCount() {
        // The list for the current mode must be non-null.
        return mode==1? guides.size():payments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every row, so callers look items up by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RepairListHolder holder;
        if (convertView == null) {
            holder = new RepairListHolder();
            // Inflated with a null parent, so the root's layout_ attributes are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_repair_list, null);
            holder.time = (TextView) convertView.findViewById(R.id.time_tv);
            holder.content = (TextView) convertView.findViewById(R.id.content_tv);
            holder.status =  (TextView) convertView.findViewById(R.id.item_my_repair_status);
            convertView.setTag(holder);
        } else {
            holder = (RepairListHolder) convertView.getTag();
        }
        // Rows whose status is empty, or not one of the three known values, hide the status view.
        if(mode==1){
            holder.content.setText(guides.get(position).getContent());
            holder.time.setText(guides.get(position).getCreateTime());
            if(!StringUtils.isEmpty(guides.get(position).getStatus())) {
                holder.status.setVisibility(View.VISIBLE);
                // A string switch compares with equals, so the status must match exactly, case
                // included.
                switch (guides.get(position).getStatus()) {
                    case "STATUS_WAIT":
                        holder.status.setText("未分派");
                        // 0xffffffff is opaque white in ARGB.
                        holder.status.setTextColor(0xffffffff);
                        holder.status.setBackgroundResource(R.drawable.arc_backgroung_dai);
                        break;
                    case "STATUS_SEND":
                        holder.status.setText("已分派");
                        holder.status.setTextColor(0xffffffff);
                        holder.status.setBackgroundResource(R.drawable.arc_backgroung_fen);
                        break;
                    case "STATUS_DONE":
                        holder.status.setText("已完成");
                        holder.status.setTextColor(0xffffffff);
                        holder.status.setBackgroundResource(R.drawable.arc_backgroung_yi);
                        break;
                    default:
                        holder.status.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.status.setVisibility(View.GONE);
            }
        }else{
            // Payment rows set only the time and content text.
            holder.time.setText(payments.get(position).getPayTime());
            // A money value of 50 shows as "成功缴费50元".
            holder.content.setText("成功缴费"+payments.get(position).getMoney()+"元");
        }
        return convertView;
    }

    static class RepairListHolder {
        private TextView time;
        private TextView content;
        private TextView status;
    }
}
