/*
 * Lists the user's orders page by page, filtered by status through five radio buttons, and sends
 * the cancel, delete and confirm-receipt requests raised by the list adapter. Every list load goes
 * through loadOrders, which reads the page number from the pull-to-refresh view. A filter change
 * or a header pull resets that page to 1 first, while a footer pull keeps it. The list reloads on
 * every onResume, and the adapter is built on the same orders list the activity indexes into.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.OrderListAdapter2;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.Logger;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, OrderListAdapter2.OrderActionListener,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    ListView orderList;

    RadioButton allRb;

    RadioButton waitPaymentRb;

    RadioButton waitDeliveryRb;

    RadioButton shippedRb;

    RadioButton completedRb;

    PullToRefreshView refreshView;

    private String userId;
    OrderListAdapter2 orderAdapter;
    /**
     * The adapter is built on this same list, and the indexes used by onAction and openOrderDetail
     * are positions in it.
     */
    List<ConfirmOrder> orders = new ArrayList<ConfirmOrder>();

    /**
     * Status filter sent with each list request; the "all" button uses the empty value, which is
     * also the starting one.
     */
    String orderStatus = "";

    void initViews() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("我的订单");
        // Defaults to an empty string when no userId is stored.
        userId = preferences.getString("userId", "");
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        orderList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        orderAdapter = new OrderListAdapter2(context, orders);
        orderAdapter.setActionListener(this);
        orderList.setAdapter(orderAdapter);
        emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new MyOrderClickListener(this));
        allRb.setOnCheckedChangeListener(this);
        waitPaymentRb.setOnCheckedChangeListener(this);
        waitDeliveryRb.setOnCheckedChangeListener(this);
        shippedRb.setOnCheckedChangeListener(this);
        completedRb.setOnCheckedChangeListener(this);
    }

    /**
     * Opens the detail screen with the order's id in the "id" extra; pos must be a valid index
     * into orders.
     */
    void openOrderDetail(int pos) {
        Intent detail = new Intent();
        detail.putExtra("id", orders.get(pos).getId());
        detail.setClass(context, MyOrderDetailActivity_.class);
        startActivity(detail);
    }

    @Override
    protected void onResume() {
        // Reloads with the current filter each time the screen comes back; null is passed because
        // no pull gesture started this load.
        loadOrders(null, orderStatus);
        super.onResume();
    }

    /**
     * The page number is read from the refreshView field, not the parameter, which is null for
     * non-gesture loads; the page size is fixed at 10. A JSONException is only printed, and the
     * request is still sent with whatever was put.
     */
    void loadOrders(PullToRefreshView refreshView, String orderStatus) {
        Log.v("userId", userId);
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("orderStatus", orderStatus);
            params.put("pageNo", this.refreshView.getPage() + "");
            params.put("pageSize", "10");
            body.put("params", params);
            Logger.debug("我的订单请求参数", body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body travels as the request tag, and the refresh view given here goes to
        // enqueue along with the callback.
        new BaseRequest.RequestBuilder().setUrl("http://app.example/sd/vapp/restapi/ebusiness/order/list").setTag(body.toString()).enqueue(
                new OrderListCallback(this, "正在加载中.."), this, refreshView);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView v) {
        // The page is not reset here, so the request uses whatever page the refresh view holds.
        loadOrders(v, orderStatus);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView v) {
        // Resetting to page 1 makes a header pull refetch the first page.
        refreshView.setPage(1);
        loadOrders(v, orderStatus);
    }

    /**
     * Confirm-receipt, delete and cancel send the same body, {params:{userId, order}}, and differ
     * only in URL and callback.
     */
    private void confirmReceipt(String orderId) {
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("order", orderId);
            body.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().setUrl("http://app.example/sd/vapp/restapi/ebusiness/order/receipt").setTag(body.toString()).enqueue(
                new OrderRefreshCallback(MyOrderActivity.this, "正在加载中.."), MyOrderActivity.this);
    }

    private void deleteOrder(String orderId) {
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("order", orderId);
            body.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().setUrl("http://app.example/sd/vapp/restapi/ebusiness/order/delete").setTag(body.toString()).enqueue(
                new DeleteOrderCallback(this, "正在加载中.."), this);
    }

    private void cancelOrder(String orderId) {
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("order", orderId);
            body.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().setUrl("http://app.example/sd/vapp/restapi/ebusiness/order/cancel").setTag(body.toString()).enqueue(
                new CancelOrderCallback(this, "正在加载中.."), this);
    }

    /**
     * Maps the adapter's action strings to requests; "pay" opens the detail screen the same way
     * openOrderDetail does, and an unknown action does nothing.
     */
    @Override
    public void onAction(String action, int index) {
        switch (action) {
            case "pay":
                Intent detail = new Intent();
                detail.putExtra("id", orders.get(index).getId());
                detail.setClass(context, MyOrderDetailActivity_.class);
                startActivity(detail);
                break;
            case "cancel":
                cancelOrder(orders.get(index).getId());
                break;
            case "delete":
                deleteOrder(orders.get(index).getId());
                break;
            case "confirmGet":
                confirmReceipt(orders.get(index).getId());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        // Only a button turning checked starts a load, so a button being unchecked at the same
        // moment does not send a second request.
        if (arg1) {
            switch (arg0.getId()) {
                case R.id.all_rb:
                    orderStatus = "";
                    refreshView.setPage(1);
                    loadOrders(null, orderStatus);
                    break;
                case R.id.wait_payment_rb:
                    // E.g. checking the wait-payment button sets "WAITFORPAID", resets to page 1
                    // and loads that status.
                    orderStatus = "WAITFORPAID";
                    refreshView.setPage(1);
                    loadOrders(null, orderStatus);
                    break;
                case R.id.waiting_delivery_rb:
                    orderStatus = "WAITFORDELIVERE";
                    refreshView.setPage(1);
                    loadOrders(null, orderStatus);
                    break;
                case R.id.already_shipped_rb:
                    orderStatus = "DELIVERED";
                    refreshView.setPage(1);
                    loadOrders(null, orderStatus);
                    break;
                case R.id.completed_rb:
                    orderStatus = "SUCCESSFUL_TRADE";
                    refreshView.setPage(1);
                    loadOrders(null, orderStatus);
                    break;
            }
        }
    }
}
