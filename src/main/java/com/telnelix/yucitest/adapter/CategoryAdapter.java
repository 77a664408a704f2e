/*
 * Lists product categories, each with a name and a check mark. The four-argument constructor makes
 * the list editable: every time a row is bound, the category's display flag decides whether the
 * mark shows and whether its name and id are added to or removed from the caller's two sets. The
 * sets therefore reflect the rows that have been bound so far. The constructor taking a map
 * switches to read-only mode, where only the names are set.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ProductCategoryClassBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CategoryAdapter extends BaseAdapter {
    private Map<String, Boolean> selectionState =  new HashMap<>();
    private Context context;
    private List<ProductCategoryClassBean> categories;
    /**
     * True only through the map constructor; in that mode selectedIds and selectedNames stay null,
     * so getView must skip the set updates.
     */
    private boolean readOnly = false;
    /**
     * Owned by the caller and changed here as rows are bound; ids are stored as strings made with
     * String.valueOf.
     */
    private Set<String> selectedIds;
    private Set<String> selectedNames;

    public CategoryAdapter(Context context, List<ProductCategoryClassBean> categories, Map selectionState) {
        super();
        this.context = context;
        this.categories = categories;
        this.selectionState = selectionState;
        this.readOnly = true;
    }

    public CategoryAdapter(Context context, List<ProductCategoryClassBean> categories, Set<String> selectedNames, Set<String> selectedIds) {
        super();
        this.context = context;
        this.categories = categories;
        this.selectedNames = selectedNames;
        this.selectedIds = selectedIds;
    }

    public int getCount() {
        return categories.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCategoryClassBean category = categories.get(position);
        CategoryViewHolder holder;
        if (convertView == null) {
            holder = new CategoryViewHolder();
            // Inflated with a null parent, so the row root's layout parameters are not applied
            // from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_product_class, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.class_tv);
            holder.checkView = (ImageView) convertView.findViewById(R.id.select_iv);
            convertView.setTag(holder);
        } else
            holder = (CategoryViewHolder) convertView.getTag();

        holder.nameView.setText(category.getName());
        // Binding updates the sets as a side effect; because they are sets, redrawing a row adds
        // nothing twice. Example: a category with id 7 and display true puts "7" in selectedIds
        // once, however often its row scrolls back into view.
        if (!readOnly) {
            if(category.isDisplay()) {
                holder.checkView.setVisibility(View.VISIBLE);
                selectedNames.add(category.getName());
                selectedIds.add(String.valueOf(category.getId()));
            }
            else {
                // INVISIBLE rather than GONE keeps the mark's space so the names stay aligned.
                holder.checkView.setVisibility(View.INVISIBLE);
                selectedNames.remove(category.getName());
                selectedIds.remove(String.valueOf(category.getId()));
            }



        }
        return convertView;
    }

    static class CategoryViewHolder {
        private TextView nameView;
        private ImageView checkView;
    }
}
