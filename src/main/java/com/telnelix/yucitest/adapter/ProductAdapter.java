/*
 * Lists product entries with name, price and amount, each with plus and minus buttons. Rows cannot
 * be clicked as a whole. Instead each bind attaches new click listeners holding that row's
 * product, and these call the adapter's AddListener or RemoveListener when one is set. The owner
 * decides how amounts change and then refreshes through setProducts or clear.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.util.StringUtils;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    /**
     * Called by the plus button with the product of its row.
     */
    public interface AddListener{
        void onAdd(ProductBean product);
    }
    /**
     * Called by the minus button with the product of its row.
     */
    public interface RemoveListener{
        void onRemove(ProductBean product);
    }
    private Context context;
    private List<ProductBean> products;
    /**
     * Package-private so the click listener classes can read them at click time; while one is
     * null, taps on its button do nothing.
     */
    AddListener addListener;
    RemoveListener removeListener;

    public ProductAdapter(Context context, List<ProductBean> products) {
        super();
        this.context = context;
        this.products = products;
    }

    /**
     * Disables every row, so rows are not clickable or selectable as a whole and only the buttons
     * respond.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public int getCount() {
        return products.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public void clear(){
        // Empties the list the caller passed in, because the adapter holds that same list object.
        products.clear();
        notifyDataSetChanged();
    }
    public void setProducts(List<ProductBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ProductBean product = products.get(position);
        ProductViewHolder holder;
        if (convertView == null) {
            holder = new ProductViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_list, null);

            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.addButton = (ImageButton) convertView.findViewById(R.id.add);
            holder.minusButton = (ImageButton) convertView.findViewById(R.id.minus);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // Listeners are set again on each bind because convertView may be a recycled row that
        // showed another product; the old listener would act on the wrong product.
        holder.addButton.setOnClickListener(new ProductAddClickListener(this,product));
        holder.minusButton.setOnClickListener(new ProductMinusClickListener(this,product));

        holder.name.setText(product.getProduct().getProductSpu().getName());
        holder.price.setText("¥" + StringUtils.formatPrice(product.getProduct().getPrice()));
        // String concatenation makes sure setText receives text; a bare int would be taken as a
        // string resource id.
        holder.number.setText("" + product.getAmount());
        return convertView;
    }
    static class ProductViewHolder {
        private TextView name;
        private TextView price;
        private TextView number;
        private ImageButton addButton;
        private ImageButton minusButton;
    }

    public void setAddListener(AddListener addListener) {
        // The listener is read at click time, so setting it after rows are bound still takes
        // effect.
        this.addListener = addListener;
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
