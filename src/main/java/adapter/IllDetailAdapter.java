/*
 * Backs a ListView with the platform's two-line row. getView puts each IllDetailContentData's
 * title in text1 and its content in text2, and inflates a new row only when none is given to
 * recycle.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelix.yucitest.mode.IllDetailContentData;

import java.util.List;

/**
 * Sections of an illness or medicine description: heading above its text. A null list shows no
 * rows.
 */
public class IllDetailAdapter extends BaseAdapter {
    private final Context context;
    private final List<IllDetailContentData> items;

    public IllDetailAdapter(Context context, List<IllDetailContentData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means the ListView never calls getView or getItem, so
        // neither method indexes a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows come from this adapter and already contain text1 and text2, so both texts
        // are simply overwritten.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(position).getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(items.get(position).getContent());
        return view;
    }
}
