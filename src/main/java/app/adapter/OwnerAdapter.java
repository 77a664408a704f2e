/*
 * Shows a list of the owner's property addresses, each row text joined from village, house, plate
 * and tenement names. An entry whose default flag is "YES" gets a red "[默认]" prefix and a visible
 * marker icon; other entries show plain text with the icon hidden. Row views are inflated once and
 * recycled through an OwnerHolder kept as the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.OwnerListBean;

import java.util.List;

public class OwnerAdapter extends BaseAdapter {

    private List<OwnerListBean> owners;
    private Context context;

    public OwnerAdapter(Context context, List<OwnerListBean> owners) {
        this.owners = owners;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read without a guard.
        return owners.size();
    }

    @Override
    public Object getItem(int position) {
        return owners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OwnerHolder holder;
        final OwnerListBean info = owners.get(position);
        if (convertView == null) {
            holder = new OwnerHolder();
            // Inflated with no parent, so the layout's root parameters are not applied against the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.owner_adapter, null);
            holder.defaultIcon = (ImageView) convertView.findViewById(R.id.address_default_iv);
            holder.addressText = (TextView) convertView.findViewById(R.id.address_ad_address);
            convertView.setTag(holder);
        }
        else{
            holder = (OwnerHolder) convertView.getTag();
        }

        // The null check first means a missing flag counts as not default.
        if (info.getIsdefault() != null && info.getIsdefault().equals("YES")) {
            StringBuilder builder = new StringBuilder();
            builder.append("[默认]");
            builder.append(info.getVillageName());
            builder.append(info.getHouseName());
            builder.append(info.getPlateName());
            builder.append(info.getTenementName());
            SpannableString s = new SpannableString(builder);
            // Colours the four characters of "[默认]" red and the rest black.
            s.setSpan(new ForegroundColorSpan(Color.RED), 0, 4,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.BLACK), 4, builder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.addressText.setText(s);
            holder.defaultIcon.setVisibility(View.VISIBLE);
        } else {
            holder.addressText.setText(info.getVillageName() + info.getHouseName() + info.getPlateName() + info.getTenementName());
            // Hidden explicitly so a recycled row that showed a default entry loses the marker.
            holder.defaultIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class OwnerHolder {
        ImageView defaultIcon;
        TextView addressText;
    }
}
