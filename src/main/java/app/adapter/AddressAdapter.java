/*
 * Supplies the rows of a shipping-address list, each showing name, phone, an edit icon and one
 * address line made by joining province, city, area and street. Row views are inflated once and
 * then recycled through an AddressHolder stored as the view's tag. An address whose default flag
 * is "YES" gets a red "[默认]" prefix and a visible marker icon. Tapping the edit icon runs an
 * AddressEditListener holding that row's AddressInfo, and the listener reads this adapter's
 * context field to open the edit screen.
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
import com.telnelix.yucitest.mode.AddressInfo;

import java.util.List;

/**
 * 收货地址适配器
 */
public class AddressAdapter extends BaseAdapter {

    private List<AddressInfo> addresses;
    /**
     * Package-visible because AddressEditListener reads it to build and start its Intent.
     */
    Context context;

    public AddressAdapter(Context context, List<AddressInfo> addresses) {
        this.addresses = addresses;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read without a guard.
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressHolder holder;
        final AddressInfo info = addresses.get(position);
        // Only a fresh row is inflated and wired to its holder; a recycled view gives back the
        // holder stored in its tag, so the lookups run once per view.
        if (convertView == null) {
            holder = new AddressHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.address_adapter, null);
            holder.defaultIcon = (ImageView) convertView.findViewById(R.id.address_default_iv);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.address_edit_iv);
            holder.nameText = (TextView) convertView.findViewById(R.id.adress_ad_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.adress_ad_number);
            holder.addressText = (TextView) convertView.findViewById(R.id.address_ad_address);
            convertView.setTag(holder);
        }
        else{
            holder = (AddressHolder) convertView.getTag();
        }

        // Only the exact string "YES" marks the default address; any other value takes the plain
        // branch.
        if (info.getIsDefault().equals("YES")) {
            StringBuilder builder = new StringBuilder();
            builder.append("[默认]");
            builder.append(info.getProvinceName());
            builder.append(info.getCityName());
            builder.append(info.getAreaName());
            builder.append(info.getAddress());
            SpannableString s = new SpannableString(builder);
            // The prefix "[默认]" is four characters (bracket, two characters, bracket), so 0 to 4
            // colours exactly the prefix red and 4 to the end colours the address black.
            s.setSpan(new ForegroundColorSpan(Color.RED), 0, 4,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.BLACK), 4, builder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.addressText.setText(s);
            holder.defaultIcon.setVisibility(View.VISIBLE);
        } else {
            holder.addressText.setText(info.getProvinceName() + info.getCityName() + info.getAreaName() + info.getAddress());
            // Hidden explicitly because a recycled row may have shown the marker for a default
            // address before.
            holder.defaultIcon.setVisibility(View.GONE);
        }
        holder.phoneText.setText(info.getPhone());
        holder.nameText.setText(info.getName());
        // A new listener is attached on each bind so that a recycled icon opens the address now
        // shown in the row, not the one it was first bound to.
        holder.editIcon.setOnClickListener(new AddressEditListener(this, info));
        return convertView;
    }

    class AddressHolder {
        ImageView defaultIcon;
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        ImageView editIcon;
    }
}
