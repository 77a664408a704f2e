/*
 * Shows each order as a card with the shop name, a status label, an embedded product list backed
 * by OrderSkuAdapter, a total line and action buttons. The status label and buttons come from the
 * order's status, payment status and delivery status, checked in a fixed order. Each button gets
 * the shared action listener and the row position, so the host learns through OrderActionListener
 * which order an action targets.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ProductOrderSku;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.CancelOrderButton;
import com.telnelix.yucitest.view.ConfirmReceiptButton;
import com.telnelix.yucitest.view.DeleteOrderButton;
import com.telnelix.yucitest.view.NoScrollListView;
import com.telnelix.yucitest.view.PayButton;

import java.util.List;

/**
 * 订单列表适配器
 *
 */
public class OrderListAdapter2 extends BaseAdapter {
    /**
     * Package-private so OrderItemClickListener can start activities with it.
     */
    Context context;

    private List<ConfirmOrder> orders;

    /**
     * Handed to buttons at bind time, so set it before rows are shown; rows bound earlier keep the
     * value they were given.
     */
    private OrderActionListener actionListener;

    public OrderListAdapter2(Context context, List<ConfirmOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // The order list must be non-null.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the order.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        final ConfirmOrder confirmOrders = orders.get(position);
        if (null == convertView) {
            holder = new OrderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item_layout, parent, false);
            holder.shopName = (TextView) convertView.findViewById(R.id.shopName);
            holder.state = (TextView) convertView.findViewById(R.id.transactionState);
            holder.commodityList = (NoScrollListView) convertView.findViewById(R.id.commoditysLv);
            holder.totalText = (TextView) convertView.findViewById(R.id.cost);
            holder.actionContainer = (LinearLayout) convertView.findViewById(R.id.action_liner);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }

        // Replaced on every bind, because a recycled card's inner list would otherwise open the
        // previous order.
        holder.commodityList.setOnItemClickListener(new OrderItemClickListener(this, confirmOrders));

        int allCount = 0;
        holder.shopName.setText(confirmOrders.getShop().getName());
        holder.commodityList.setAdapter(new OrderSkuAdapter(context, confirmOrders.getProductOrderSkus()));
        // Cleared before buttons are added, so a recycled card does not pile up the previous
        // order's buttons.
        holder.actionContainer.removeAllViews();

        // The checks run from top to bottom and the first match wins. For example, WAITFORAPPROVE
        // with NOTPAID shows the pay and cancel buttons even when delivery is UNDERSTOCK. The
        // status must be non-null.
        if (confirmOrders.getStatus().equals("WAITFORAPPROVE") && confirmOrders.getPaymentStatus().equals("NOTPAID")) {
            holder.state.setText("待付款");
            holder.actionContainer.addView(new PayButton(context, actionListener, position));
            holder.actionContainer.addView(new CancelOrderButton(context, actionListener, position));
        } else if (confirmOrders.getStatus().equals("WAITFORAPPROVE") && TextUtils.equals(confirmOrders.getDeliveryStatus(), "UNDERSTOCK")) {
            holder.state.setText("库存不足");
            holder.actionContainer.addView(new CancelOrderButton(context, actionListener, position));
        } else if ((confirmOrders.getStatus().equals("WAITFORAPPROVE") || confirmOrders.getStatus().equals("CONFIRMED"))
                && (confirmOrders.getPaymentStatus().equals("PAID") || confirmOrders.getPaymentStatus().equals("PAYONDELIVERY"))
                && (confirmOrders.getDeliveryStatus() == null || confirmOrders.getDeliveryStatus().equals("ASSEMBLYING"))) {

            // No action buttons are added in this state.
            holder.state.setText("待发货");
            if (confirmOrders.getPaymentStatus().equals("PAYONDELIVERY"))
                holder.state.setText("待发货--货到付款");
        } else if (confirmOrders.getStatus().equals("CONFIRMED")
                && (confirmOrders.getPaymentStatus().equals("PAID") || confirmOrders.getPaymentStatus().equals("PAYONDELIVERY"))
                && confirmOrders.getDeliveryStatus().equals("DELIVERED")) {
            holder.state.setText("已发货");
            holder.actionContainer.addView(new ConfirmReceiptButton(context, actionListener, position));
        } else if (confirmOrders.getStatus().equals("SUCCESSFUL_TRADE")) {
            holder.state.setText("交易成功");
            // Successful and cancelled orders both offer only deletion.
            holder.actionContainer.addView(new DeleteOrderButton(context, actionListener, position));
        } else if (confirmOrders.getStatus().equals("CANCEL")) {
            holder.state.setText("交易关闭");
            holder.actionContainer.addView(new DeleteOrderButton(context, actionListener, position));
        }
        for (ProductOrderSku sku : confirmOrders.getProductOrderSkus()) {
            // Adds up the purchase quantities across SKUs; SKUs bought 2 and 3 times give "共5件商品".
            allCount += sku.getPurchaseNum();
        }
        // Both the amount and the freight are formatted with StringUtils.formatPrice.
        holder.totalText.setText("共" + allCount + "件商品 合计¥" + StringUtils.formatPrice(confirmOrders.getAmount().doubleValue()) + "(含运费" +
                StringUtils.formatPrice(confirmOrders.getFreight()) + ")");
        return convertView;
    }

    public void setActionListener(OrderActionListener l) {
        this.actionListener = l;
    }

    class OrderHolder {
        TextView shopName;
        TextView state;
        NoScrollListView commodityList;
        TextView totalText;
        LinearLayout actionContainer;
    }

    /**
     * Implemented by the host to react to button presses; it receives an action name and the row
     * position of the order concerned.
     */
    public interface OrderActionListener {
        public void onAction(String action, int position);
    }
}
