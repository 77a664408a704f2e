/*
 * Base for the herb, patent, drug and formula adapters. It counts the list, treating null as
 * empty, and shows each TreatmentDescriptionData's getNAME in the platform's one-line row, reusing
 * recycled rows as given. Subclasses add only constructors, so any change here changes all of
 * them.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.yucitest.mode.TreatmentDescriptionData;

import java.util.List;

/**
 * Rows of treatment entries (prescriptions, drugs, herbs, formulas), one name each. A null list
 * shows no rows.
 */
public class TreatmentDescriptionAdapter extends BaseAdapter {
    private final Context context;
    private final List<TreatmentDescriptionData> items;

    public TreatmentDescriptionAdapter(Context context, List<TreatmentDescriptionData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(position).getNAME());
        return view;
    }
}
