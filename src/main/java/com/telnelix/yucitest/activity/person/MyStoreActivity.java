/*
 * Shows a shop's orders in a paged, pull-to-refresh list and lets the shop mark an order as
 * shipped with a tracking number. setupStoreView runs once the views are bound; it wires the
 * refresh listeners and adapter and loads the first page. Header refresh resets the page to 1
 * before reloading, while footer refresh reloads using whatever page the refresh view holds. Order
 * requests go out through BaseRequest with the JSON body as the tag and are answered by
 * StoreOrderListCallback, and the ship dialog's confirm listener leads to deliverOrder. Returning
 * from an order detail with RESULT_OK starts a refresh.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.view.CustomDialog;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;
import com.telnelix.yucitest.adapter.OrderListAdapter;
import com.telnelix.yucitest.net.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的商户活动页
 * @des  订单管理
 */

public class MyStoreActivity extends BaseActivity implements OrderListAdapter.OnOrderClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    ListView orderListView;
    PullToRefreshView orderRefreshView;

    /**
     * Backing list, shared with orderAdapter by reference; openOrderDetail indexes into it by list
     * position.
     */
    List<ConfirmOrder> orders = new ArrayList<>();
    OrderListAdapter orderAdapter;

    /**
     * Both ids are re-read on every list load, and deliverOrder relies on userId having been set
     * by an earlier load.
     */
    private String shopId;

    private String userId;

    void setupStoreView(){

        setCenterTitle("订单管理");
        setLeftButton(0, R.drawable.back);
        setRightButton(0,R.drawable.search,new View.OnClickListener[0]);

        emptyLayout = (EmptyLayout) findViewById(R.id.error_layout_frg);
        emptyLayout.setOnLayoutClickListener(new StoreRefreshClickListener(this));
        orderRefreshView.setOnHeaderRefreshListener(this);
        orderRefreshView.setOnFooterRefreshListener(this);
        orderRefreshView.setFocusable(false);
        orderRefreshView.setClickable(false);

        orderListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        orderAdapter = new OrderListAdapter(context, orders, this);
        orderListView.setAdapter(orderAdapter);

        // A null view is passed because this first load does not come from a pull gesture.
        loadShopOrders(null);
    }

    void openOrderDetail(int i){
        Intent intent = new Intent();
        // Throws if i is outside the current orders list. The detail screen receives only the
        // order id.
        intent.putExtra("id", orders.get(i).getId());
        intent.setClass(context,MyOrderDetailActivity_.class);
        // Request code 105 is the one onActivityResult checks before triggering a reload.
        startActivityForResult(intent, 105);
    }

    private void loadShopOrders(final PullToRefreshView view){
        JSONObject mainJsonObject = new JSONObject();
        JSONObject mainParams = new JSONObject();
        try {
            // userId falls back to an empty string when not stored, and shop_id comes from the
            // starting intent, so it may be null.
            userId = MyStoreActivity.this.getSharedPreferences("ZHSQ", MODE_PRIVATE).getString("userId","");
            shopId = getIntent().getStringExtra("shop_id");
            mainParams.put("status", "");
            mainParams.put("shop", shopId);
            mainParams.put("paymentStatus", "");
            mainParams.put("deliveryStatus", "");
            // The page number and page size are sent as strings, for example "1" and "10" on a
            // fresh load, while the status filters are sent as empty strings.
            mainParams.put("pageNo", orderRefreshView.getPage()+"");
            mainParams.put("pageSize", "10");
            mainJsonObject.put("params", mainParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/ebusiness/order/listShopOrders")
                .setTag(mainJsonObject.toString())
                .enqueue(new StoreOrderListCallback(MyStoreActivity.this, "正在加载中.."), MyStoreActivity.this, view);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadShopOrders(view);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to page 1 makes a pull-down reload start from the beginning instead of
        // continuing from the last page.
        orderRefreshView.setPage(1);
        loadShopOrders(view);
    }

    @Override
    public void click(View view) {
        // Only the ship button of an item opens the tracking-number dialog; other clicks routed
        // here do nothing.
        if(view.getId() == R.id.order_item_consign){
            CustomDialog.Builder builder = new CustomDialog.Builder(MyStoreActivity.this);
            builder.setTitle("请输入您的物流单号");
            builder.setPositiveButton("取消", new StoreDialogDismissListener(this));
            builder.setNegativeButton("确定", new StoreDeliverConfirmListener(this, view, builder));

            builder.create().show();
        }
    }

    void deliverOrder(String orderNo, String traceNo){

        JSONObject mainJsonObject = new JSONObject();
        JSONObject mainParams = new JSONObject();
        try {
            // userId is whatever value the last loadShopOrders call cached.
            mainParams.put("userId", userId);
            mainParams.put("order", orderNo);
            mainParams.put("expressNo", traceNo);
            mainJsonObject.put("params", mainParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/ebusiness/order/deliver")
                .setTag(mainJsonObject.toString())
                .enqueue(new DeliverConfirmCallback(MyStoreActivity.this,"正在加载中.."), MyStoreActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful return from the order detail started with request 105 triggers a
        // refresh. Cancelled or other returns leave the list as it is.
        if(resultCode == RESULT_OK){
            if(requestCode == 105){
                orderRefreshView.startRefreshing();
            }
        }
    }
}
