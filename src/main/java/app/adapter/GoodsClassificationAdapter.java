/*
 * Lists goods categories with name, number and edit, delete and move-up buttons. Each button gets
 * its row position as tag and this adapter as click handler, and onClick forwards the button and
 * position to the ItemOperateListener. A spec area is visible only for a category that is both
 * specific and shown.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.GoodsClassification;

import java.util.List;

public class GoodsClassificationAdapter extends BaseAdapter implements View.OnClickListener {

    private List<GoodsClassification> classifications;
    private Context context;
    private ItemOperateListener listener;
    private LayoutInflater inflater;
    private int position;

    public GoodsClassificationAdapter(Context context, List<GoodsClassification> classifications, ItemOperateListener listener) {
        this.context = context;
        this.classifications = classifications;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return classifications == null ? 0 : classifications.size();
    }

    public Object getItem(int position) {
        return classifications.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        this.position = position;
        GoodsClassificationHolder holder;
        if(convertView == null) {
            holder = new GoodsClassificationHolder();
            convertView = inflater.inflate(R.layout.item_goodsman_list, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_goodsman_txt_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.item_goodsman_txt_number);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.item_goodsman_img_delete);
            holder.upButton = (ImageButton) convertView.findViewById(R.id.item_goodsman_img_up);
            holder.editButton = (ImageButton) convertView.findViewById(R.id.item_goodsman_img_edit);
            holder.specLayout = (LinearLayout) convertView.findViewById(R.id.item_goodsman_lin);
            convertView.setTag(holder);
        } else {
            holder = (GoodsClassificationHolder) convertView.getTag();
        }

        holder.nameText.setText(classifications.get(position).getName());
        holder.numberText.setText(classifications.get(position).getNumber());
        // Visibility is settled in three steps, with the net result that the layout is VISIBLE
        // only when isSpecific and isShow are both true. For example specific true and show false
        // is set visible here, then made invisible by the last check; specific false and show true
        // stays invisible. INVISIBLE keeps the row height unchanged.
        if (!classifications.get(position).isSpecific()) {
            holder.specLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.specLayout.setVisibility(View.VISIBLE);
        }
        if (classifications.get(position).isShow() && classifications.get(position).isSpecific()) {
            holder.specLayout.setVisibility(View.VISIBLE);
        }
        if (!classifications.get(position).isShow()) {
            holder.specLayout.setVisibility(View.INVISIBLE);
        }
        holder.editButton.setOnClickListener(this);
        // Tags are reset on every bind because buttons are recycled between rows; without this a
        // click would report a stale position.
        holder.editButton.setTag(position);
        holder.deleteButton.setOnClickListener(this);
        holder.deleteButton.setTag(position);
        holder.upButton.setOnClickListener(this);
        holder.upButton.setTag(position);
        return convertView;
    }

    /**
     * All three buttons share this handler, so the view passed on is what tells edit, delete and
     * move-up apart.
     */
    public void onClick(View v) {
        // the clicked button carries its row position as tag
        listener.onItemOperate(v, (Integer) v.getTag());
    }

    class GoodsClassificationHolder {
        TextView nameText;
        TextView numberText;
        ImageButton deleteButton;
        LinearLayout specLayout;
        ImageButton upButton;
        ImageButton editButton;
    }

    /**
     * Gets the clicked button and the index of its row in the category list.
     */
    public interface ItemOperateListener {
        void onItemOperate(View view, int position);
    }
}
