/*
 * A single-choice list dialog that shows a title and a list of map items, marks the item whose
 * name matches a given name, tracks the chosen index as the user taps, and reports that index with
 * a flag when either of two buttons is pressed. showSelectDialog shows the dialog and only then
 * replaces the window content with the select_dialog layout, so it must be used instead of plain
 * show. Item taps go to SelectItemClickListener, which rewrites the items' isSelected flags and
 * refreshes this dialog's adapter. The limitHeight argument only decides whether the list height
 * is capped.
 */
package com.telnelix.yucitest.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import java.util.List;
import java.util.Map;

public class SelectDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Shared with SelectItemClickListener; each map needs a non-null name and a Boolean isSelected
     * value, since the adapter reads them with toString and an unboxing cast.
     */
    List<Map<String, Object>> items;
    private Context context;
    private String title;
    private String selectedName;
    private String limitHeight;
    private OnSelectListener listener;
    /**
     * Starts at 0, so if no name matches selectedName the listener still receives index 0.
     */
    int selectedIndex;
    SelectAdapter adapter;

		/*
	     *  selectedName 需要选择的项目的名字 即items中list的map的name
		 */
    public SelectDialog(Context context, List<Map<String, Object>> items, String title, String selectedName) {
        super(context);
        this.context = context;
        this.items = items;
        this.title = title;
        this.selectedName = selectedName;
    }

    /**
     * Any non-null limitHeight, whatever its text, turns on the height cap in showSelectDialog.
     */
    public SelectDialog(Context context, List<Map<String, Object>> items, String title, String selectedName, String limitHeight) {
        super(context);
        this.context = context;
        this.items = items;
        this.title = title;
        this.selectedName = selectedName;
        this.limitHeight = limitHeight;
    }

    public SelectDialog showSelectDialog() {
        // show comes first because an AlertDialog installs its own content when first shown, which
        // would overwrite a content view set earlier.
        show();
        Window window = getWindow();
        window.setContentView(R.layout.select_dialog);
        ListView listView = (ListView) window.findViewById(R.id.listView);
        TextView tv = (TextView) window.findViewById(R.id.dialog_title);
        tv.setText(title);
        //选中出相应的默认的选项
        int count = 0;
        // Flags every item whose name equals selectedName; if several match, all are flagged and
        // selectedIndex ends at the last one. Items that do not match keep the isSelected value
        // they already had.
        for (Map<String, Object> item : items) {
            if (TextUtils.equals(selectedName, item.get("name").toString())) {
                item.put("isSelected", true);
                selectedIndex = count;
            }
            count++;
        }
        adapter = new SelectAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectItemClickListener(this));
        //确定取消按钮点击事件
        TextView btnCancel = (TextView) window.findViewById(R.id.active);
        // Both buttons share this dialog as click listener; onClick tells them apart only by the
        // R.id.active id.
        btnCancel.setOnClickListener(this);
        TextView btnActive = (TextView) window.findViewById(R.id.negative);
        btnActive.setOnClickListener(this);
        if (limitHeight != null) {
            SelectDialog.setListViewHeight(listView);
        }
        return this;
    }

    /**
     * Sets the list's layout height to the summed heights of at most the first four rows plus one
     * divider per gap between all rows; e.g. 6 rows of 50 px with 2 px dividers give 4 × 50 + 2 ×
     * 5 = 210. Each row is built anew through getView and measured unconstrained by measure(0, 0).
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            if (len >= 4) {
                len = 4;
            } else {
                len = listAdapter.getCount();
            }
            for (int i = 0; i < len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            // listView.getDividerHeight()获取子项间分隔符占用的高度
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be set before a button is tapped, as it is called without a null
        // check; the active button sends true, the other false, both with the current
        // selectedIndex.
        if (v.getId() == R.id.active)
            listener.onSelected(this, selectedIndex, true);
        else
            listener.onSelected(this, selectedIndex, false);

    }

    public interface OnSelectListener {
        public void onSelected(SelectDialog dialog, int selectedIndex, boolean isSelected);
    }

    /**
     * Inflates a new row on every call without reusing the recycled view, and shows the item name
     * with an icon chosen by the item's isSelected flag.
     */
    class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the item map.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.select_dialog_item, null);
            TextView tView = (TextView) view.findViewById(R.id.payName);
            ImageView imageView = (ImageView) view.findViewById(R.id.selectView);
            tView.setText(items.get(i).get("name").toString());
            // A true flag shows ic_selected_normal and a false one ic_selected_actived.
            if ((boolean) items.get(i).get("isSelected")) {
                imageView.setImageResource(R.drawable.ic_selected_normal);
            } else {
                imageView.setImageResource(R.drawable.ic_selected_actived);
            }
            return view;
        }

    }
}
