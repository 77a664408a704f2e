/*
 * Renders each ConfirmOrder as a card with a status label, one inflated row per purchased SKU, a
 * total line and the order number. getView derives the label from the order's status, payment
 * status and delivery status, and only the awaiting-shipment case shows the consign button. That
 * button carries its row position as its tag and sends taps to this adapter. The adapter hands the
 * tapped view to the OnOrderClickListener given at construction, which can read the position back
 * from the tag.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ProductOrderSku;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 类描述：用于订单界面的listview
 */
public class OrderListAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private List<ConfirmOrder> orders;
    private OnOrderClickListener clickListener;
    /**
     * onClick calls clickListener without a null check, so a listener must be supplied whenever
     * consign buttons can be tapped.
     */
    public OrderListAdapter(Context context, List<ConfirmOrder> orders, OnOrderClickListener clickListener){
        this.context = context;
        this.orders = orders;
        this.clickListener = clickListener;
    }
    @Override
    public int getCount() {
        return orders.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ConfirmOrder.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfirmOrder order = orders.get(position);
        OrderHolder holder;
        // 每次都重新创建视图，避免复用视图时商品条目被重复添加
        if(true){
            holder = new OrderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item_layoutt, parent, false);
            holder.statusText = (TextView) convertView.findViewById(R.id.transactionState);
            holder.busClickLayout = (RelativeLayout) convertView.findViewById(R.id.order_item_bus_click);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.shopName);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.order_item_cancel);
            holder.confirmButton = (TextView) convertView.findViewById(R.id.order_item_confirm);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.order_item_delete);
            holder.waitButton = (TextView) convertView.findViewById(R.id.order_item_wait);
            holder.costText = (TextView) convertView.findViewById(R.id.cost);
            holder.commodityContainer = (LinearLayout) convertView.findViewById(R.id.commoditys);
            holder.consignButton = (TextView) convertView.findViewById(R.id.order_item_consign);
            holder.orderNumberText = (TextView) convertView.findViewById(R.id.order_number);
            holder.orderItemNumberText = (TextView) convertView.findViewById(R.id.order_item_number);
            // The business click area and the item number are hidden on every card.
            holder.busClickLayout.setVisibility(View.GONE);
            holder.orderItemNumberText.setVisibility(View.GONE);
            convertView.setTag(holder);
        }else{
            holder = (OrderHolder) convertView.getTag();
        }
        // The tag is the adapter position, so the listener can tell which order the tapped button
        // belongs to.
        holder.consignButton.setOnClickListener(this);
        holder.consignButton.setTag(position);
        // Branches are tested in order and the first match wins. For example, WAITFORAPPROVE with
        // NOTPAID shows the unpaid label even if the delivery status is UNDERSTOCK. The second
        // branch uses TextUtils.equals, so a null delivery status just fails that test.
        if (order.getStatus().equals("WAITFORAPPROVE") && order.getPaymentStatus().equals("NOTPAID")) {
            holder.consignButton.setVisibility(View.GONE);
            holder.statusText.setText("待付款");
        } else if(order.getStatus().equals("WAITFORAPPROVE")&& TextUtils.equals(order.getDeliveryStatus(), "UNDERSTOCK")){
            holder.consignButton.setVisibility(View.GONE);
            holder.statusText.setText("库存不足");
        } else if ((order.getStatus().equals("WAITFORAPPROVE") || order.getStatus()
                .equals("CONFIRMED")) && (order.getPaymentStatus()
                .equals("PAID") || order.getPaymentStatus()
                .equals("PAYONDELIVERY")) && (order.getDeliveryStatus() == null
                || order.getDeliveryStatus()
                .equals("ASSEMBLYING"))) {
            // Reached for WAITFORAPPROVE or CONFIRMED orders that are PAID or PAYONDELIVERY, with
            // no delivery status yet or ASSEMBLYING. For example, CONFIRMED, PAYONDELIVERY and a
            // null delivery status show the cash-on-delivery label with the consign button
            // visible.
            holder.statusText.setText("待发货");
            if (order.getPaymentStatus().equals("PAYONDELIVERY")) {
                holder.statusText.setText("待发货--货到付款");
            }
            holder.consignButton.setVisibility(View.VISIBLE);
        } else if (order.getStatus()
                .equals("CONFIRMED")
                && (order.getPaymentStatus()
                .equals("PAID") || order.getPaymentStatus()
                .equals("PAYONDELIVERY")) && order.getDeliveryStatus()
                .equals("DELIVERED")) {
            // Only CONFIRMED orders that are PAID or PAYONDELIVERY and already DELIVERED land
            // here. A combination that matches no branch keeps the label text from the inflated
            // layout.
            holder.statusText.setText("待买家确认收货");
            holder.consignButton.setVisibility(View.GONE);
        } else if (order.getStatus().equals("SUCCESSFUL_TRADE")) {
            holder.statusText.setText("交易成功");
            holder.consignButton.setVisibility(View.GONE);
        } else if (order.getStatus().equals("CANCEL")) {
            holder.statusText.setText("交易关闭");
            holder.consignButton.setVisibility(View.GONE);
        }
        // Set after the branches, so every label ends up at 14sp.
        holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

        List<ProductOrderSku> commoditys = orders.get(position).getProductOrderSkus();
        // Adds one commodity_item_layout row per SKU, inflated without a parent. The price shown
        // is the unit price and the quantity gets an "X" prefix, so unit price 9.9 and quantity 2
        // show "¥9.9" and "X2".
        for(int i =0;i<commoditys.size();i++){
            View commodityview = LayoutInflater.from(context).inflate(R.layout.commodity_item_layout, null);
            TextView name = (TextView) commodityview.findViewById(R.id.commodityName);
            ImageView picture = (ImageView) commodityview.findViewById(R.id.commodityImg);
            ImageLoader.getInstance().displayImage(commoditys.get(i).getProductSku().getProductSpu().getMainPicture(), picture);
            TextView platformValue = (TextView) commodityview.findViewById(R.id.platformValue);
            platformValue.setText("¥" + commoditys.get(i).getUnitPrice());
            TextView marketValue = (TextView) commodityview.findViewById(R.id.marketValue);
            TextView count = (TextView) commodityview.findViewById(R.id.count);
            count.setText("X" + commoditys.get(i).getPurchaseNum());
            name.setText(commoditys.get(i).getProductSku().getProductSpu().getName());
            holder.commodityContainer.addView(commodityview);
        }
        // DecimalFormat("0") rounds the amount to a whole number in its default half-even mode, so
        // 12.5 gives "12" and 13.5 gives "14". parseInt then turns that text back into an int for
        // the total.
        int costValue = Integer.parseInt((new DecimalFormat("0")).format(orders.get(position).getAmount()));
        // The count is the number of SKU lines, not the sum of purchase quantities, so two SKUs
        // bought three times each show 2. Freight is appended exactly as getFreight returns it.
        holder.costText.setText("共"+(orders.get(position).getProductOrderSkus().size())+"件商品"+"\t"+"合计¥"+costValue+"(含运费"+orders.get(position).getFreight()+")");
        holder.orderNumberText.setText("订单号:"+orders.get(position).getOrderNo());
        // Clears any compound drawables the layout placed around the order number.
        holder.orderNumberText.setCompoundDrawables(null, null, null, null);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        clickListener.click(v);
    }

    /**
     * Child views of one card; getView reads only some of them.
     */
    class OrderHolder{
        //状态显示
        TextView statusText;
        //店铺名称
        TextView shopNameText;
        //取消订单
        TextView cancelButton;
        //确认订单
        TextView confirmButton;
        //删除订单
        TextView deleteButton;
        //等待
        TextView waitButton;
        //费用
        TextView costText;
        //商品容器
        LinearLayout commodityContainer;
        //发货
        TextView consignButton;
        //订单号
        TextView orderNumberText;
        RelativeLayout busClickLayout;
        TextView orderItemNumberText;
    }
    /**
     * Receives the tapped consign button; its tag holds the row position.
     */
    public interface OnOrderClickListener{
        void click(View view);
    }

}
