/*
 * Lists payment methods, each with a name, a remote icon loaded through ImageLoader and a
 * selection marker. The marker state comes from a map passed in by the caller and keyed by the row
 * position as a string, kept by reference rather than copied.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.PayWayBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayWayAdapter extends BaseAdapter {
	
	private Context context;
	private List<PayWayBean> payWays;
	/**
	 * The empty map created here is replaced by the caller's map in the constructor.
	 */
	private Map<String,Boolean> selectionMap = new HashMap<String,Boolean>();
	private ImageLoader imageLoader;
    /**
     * Reassigned on every getView, so it only ever refers to the row currently being bound.
     */
    private PayWayHolder holder;

	public PayWayAdapter(Context context, List<PayWayBean> payWays, Map selectionMap) {
		this.context = context;
        this.payWays = payWays;
		this.selectionMap = selectionMap;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return payWays.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayWayBean bean = payWays.get(position);
		if (convertView == null) {
            holder = new PayWayHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_way, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.class_tv);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.select_iv);
			holder.payIcon = (ImageView) convertView.findViewById(R.id.pay_icon_iv);
			convertView.setTag(holder);
		}
        else{
            holder = (PayWayHolder) convertView.getTag();
        }
        holder.nameText.setText(bean.getPaymentName());

		imageLoader.displayImage(bean.getPaymentIcon(), holder.payIcon);

		// Every position needs an entry under its string form such as "0"; a missing key unboxes
		// null and throws. A true value hides the marker as INVISIBLE, false shows it.
		if (selectionMap.get(String.valueOf(position))) {
			holder.selectIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.selectIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

    static class PayWayHolder {
        private TextView nameText;
        private ImageView selectIcon;
        private ImageView payIcon;
    }

}
