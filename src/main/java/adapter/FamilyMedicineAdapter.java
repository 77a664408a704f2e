/*
 * Backs a ListView of family medicine chest entries. getCount and getItem read the caller's list
 * directly. getView inflates item_health_family only when there is no row to recycle, keeps its
 * three TextViews in a ViewHolder stored as the row's tag, and fills them from the bean at that
 * position. Changes to the list appear only after the owner calls notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.FamilyMedicineChestPageListBean;

import java.util.List;

/**
 * Rows of the family medicine chest: name, production and expiry date, indications. It holds the
 * caller's list itself.
 */
public class FamilyMedicineAdapter extends BaseAdapter {
    private Context context;
    private List<FamilyMedicineChestPageListBean> items;

    public FamilyMedicineAdapter(Context context, List<FamilyMedicineChestPageListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is also its id, so an id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and tagged.
        // Every row this adapter creates carries a ViewHolder tag, which is why the else branch
        // can cast getTag without a check.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_health_family, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_medicine_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_medicine_date);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_medicine_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FamilyMedicineChestPageListBean bean = items.get(position);
        holder.nameView.setText(bean.getName());
        // Joins both dates into one line with fixed Chinese labels. String concatenation prints a
        // null date as "null".
        holder.dateView.setText("生产日期：" + bean.getMakedate() + "  有效期至：" + bean.getValidity());
        holder.infoView.setText(bean.getBaseinfo());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it lives as the tag of the row it belongs
     * to.
     */
    private static class ViewHolder {
        TextView nameView;
        TextView dateView;
        TextView infoView;
    }
}
