/*
 * Lists parking fee records, showing each car's plate and, in parentheses, its expiration time.
 * Row views are reused through a static holder.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.UserPayMessage;

import java.util.List;

public class ParkingFeeAdapter extends BaseAdapter {
    private Context context;
    private List<UserPayMessage> messages;

    public ParkingFeeAdapter(Context context,List<UserPayMessage> messages){
        this.context=context;
        this.messages=messages;
    }
    @Override
    public int getCount() {
        // The message list must be non-null.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and an id of 0 for every row, so callers must look rows up in their
        // own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParkingFeeHolder holder;
        UserPayMessage message=messages.get(position);
        if(null==convertView){
            holder=new ParkingFeeHolder();
            // Inflated with a null parent, so the layout root's layout_ attributes are ignored.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_parking_fee_list,null);
            holder.plate=(TextView)convertView.findViewById(R.id.license_plate_tv);
            holder.endDate=(TextView)convertView.findViewById(R.id.end_date_tv);
            convertView.setTag(holder);
        }else{
            holder=(ParkingFeeHolder)convertView.getTag();
        }
       holder.plate.setText(message.getCarNumber());
        // An expiration time X is shown as "(到期时间:X)".
        holder.endDate.setText("(到期时间:"+message.getExpirationTime()+")");
        return convertView;
    }
    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ParkingFeeHolder {
        TextView plate;
        TextView endDate;
    }
}
