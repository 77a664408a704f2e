/*
 * Shows a completed payment with the amount passed in, asks the server for the order's paying
 * status, and offers navigation either to the order detail or back to the shop's product list.
 * Both navigation paths finish this screen.
 */
package com.telnelix.yucitest.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.person.MyOrderDetailActivity_;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultActivity extends BaseActivity {

    TextView orderDetailTv;

    TextView titleRightTv;

    TextView costTv;

    TextView homepageTv;

    /**
     * Both are set from the id and cost extras before initView runs; cost is displayed exactly as
     * received.
     */
    String orderId;
    String cost;

    void initView() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("支付成功");
        setRightButton(R.string.title_right_close, 0, new PayResultFinishListener(this));
        costTv.setText(cost);
        loadOrderStatus();
    }

    /**
     * Sends userId from preferences and orderId in the params envelope; the reply goes to
     * PayResultCallback.
     */
    private void loadOrderStatus() {
        JSONObject all = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", preferences.getString("userId", ""));
            params.put("order", orderId);
            all.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.backend.example/sd/vapp/restapi/ebusiness/order/paying")
                .setTag(all.toString())
                .enqueue(new PayResultCallback(this));
    }

    void onViewClick(View v) {
        // Any view other than the order-detail one takes the shop branch.
        if (v.getId() == R.id.orderDetail) {
            Intent intent = new Intent();
            intent.putExtra("id", orderId);
            intent.setClass(context, MyOrderDetailActivity_.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Shop id and name come from preferences and are empty strings when nothing is stored.
            String shopId = preferences.getString("shopId", "");
            String shopName = preferences.getString("shopName", "");
            bundle.putString("business_id", shopId);
            bundle.putString("shopName", shopName);
            intent.putExtras(bundle);
            // CLEAR_TOP makes an existing product-list screen in the task come forward, closing
            // the screens above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, ShopProductListActivity_.class);
            startActivity(intent);
        }
        finish();
    }
}
