/*
 * Backs a ListView of DataBeans using the platform's one-line row, writing each bean's value into
 * text1; IllAdapter reuses it unchanged. getDataList returns the same list the adapter reads, so a
 * caller can look up the bean for a tapped position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.yucitest.mode.DataBean;

import java.util.List;

/**
 * Rows of DataBeans (symptom categories of a body part), each showing its value. A null list shows
 * no rows.
 */
public class SickTypeAdapter extends BaseAdapter {
    private final Context context;
    private final List<DataBean> dataList;

    public SickTypeAdapter(Context context, List<DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public List<DataBean> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so getView never indexes a null list.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(dataList.get(position).getValue());
        return view;
    }
}
