/*
 * Builds the rows of a goods list: a picture loaded by the ImageLoader singleton, stock as a whole
 * number, creation time, sales count, price with a yen sign, name and an operation icon. The type
 * given at construction picks one icon for every row, ic_unloading for 1 and ic_shelves for any
 * other value. The adapter registers itself as click handler on each icon and hands the clicked
 * view to the CommodityClickListener; the view's tag carries the commodity id so the receiver can
 * tell which item was tapped.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.CommodityList;
import com.telnelix.yucitest.util.StringUtils;

import java.util.List;

public class CommodityAdapter extends BaseAdapter implements View.OnClickListener {

    private List<CommodityList> commodities;
    private LayoutInflater inflater;
    private CommodityClickListener listener;
    private int type;
    private Context context;

    public CommodityAdapter(Context context, List<CommodityList> commodities, int type, CommodityClickListener listener) {
        this.context = context;
        this.commodities = commodities;
        inflater = LayoutInflater.from(context);
        this.type = type;
        this.listener = listener;
    }

    public int getCount() {
        // A null list is treated as empty, so the list can be shown before data arrives.
        return commodities == null ? 0 : commodities.size();
    }

    public Object getItem(int position) {
        return commodities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityHolder holder;
        if(convertView == null) {
            holder = new CommodityHolder();
            // Inflating against the parent without attaching applies the list's layout parameters
            // while leaving attachment to the ListView.
            convertView = inflater.inflate(R.layout.item_goodsman_sale_list, parent, false);
            holder.price1Text = (TextView) convertView.findViewById(R.id.item_goodsman_sale_price1);
            holder.price2Text = (TextView) convertView.findViewById(R.id.item_goodsman_sale_price2);
            holder.salesText = (TextView) convertView.findViewById(R.id.item_goodsman_sale_sales);
            holder.collectionText = (TextView) convertView.findViewById(R.id.item_goodsman_sale_collection);
            holder.stockText = (TextView) convertView.findViewById(R.id.item_goodsman_sale_stock);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_goodsman_sale_time);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_goodsman_sale_name);
            holder.image = (ImageView) convertView.findViewById(R.id.item_goodsman_sale_img);
            holder.opIcon = (ImageView) convertView.findViewById(R.id.item_goodsman_sale_ope);
            convertView.setTag(holder);

        } else {
            holder = (CommodityHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(commodities.get(position).getMainPicture(), holder.image);
        // A missing or blank stock value is shown as 0.
        if (commodities.get(position).getStock() == null || commodities.get(position).getStock().trim().equals("")) {
            int qq = (int) 0.00;
            holder.stockText.setText(qq + "");
        } else {
            // Stock arrives as a decimal string and is truncated toward zero, so "12.9" shows as
            // 12; a non-numeric string throws NumberFormatException here.
            double temp = Double.parseDouble(commodities.get(position).getStock());
            int tt = (int) temp;
            holder.stockText.setText(tt + "");
        }

        holder.timeText.setText(commodities.get(position).getCreateTime());

        // Sales count is shown as the raw string, with null or blank shown as 0.
        if (commodities.get(position).getSalesNum() == null || commodities.get(position).getSalesNum().trim().equals("")) {
            holder.salesText.setText(0 + "");
        } else {
            holder.salesText.setText(commodities.get(position).getSalesNum() + "");
        }

        holder.price1Text.setText("¥"+ StringUtils.formatPrice(commodities.get(position).getPrice()));
        holder.nameText.setText(commodities.get(position).getName());
        Resources r = inflater.getContext().getResources();
        // Type 1 shows ic_unloading; any other value shows ic_shelves.
        if(type == 1) {
            holder.opIcon.setImageBitmap(BitmapFactory.decodeResource(r, R.drawable.ic_unloading));
        } else {
            holder.opIcon.setImageBitmap(BitmapFactory.decodeResource(r, R.drawable.ic_shelves));
        }
        holder.opIcon.setOnClickListener(this);
        // The tag is reset on every bind because icons are recycled; the listener reads the
        // commodity id back from the clicked view.
        holder.opIcon.setTag(commodities.get(position).getId());
        return convertView;
    }

    public void onClick(View v) {
        listener.onItemClick(v);
    }

    class CommodityHolder {
        ImageView image;
        TextView price1Text;
        TextView price2Text;
        TextView salesText;
        TextView collectionText;
        TextView stockText;
        TextView timeText;
        TextView nameText;
        ImageView opIcon;
    }

    /**
     * Receives the tapped operation icon, whose tag holds the commodity id.
     */
    public interface CommodityClickListener {
        void onItemClick(View view);
    }
}
