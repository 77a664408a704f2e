/*
 * Lists the user's parking records and keeps their expiry dates current. initData titles the
 * screen, takes the record list from the launch intent, shows it or the empty view, and registers
 * a receiver for the parking-fee-added broadcast. Tapping a row opens ParkingFeeDetailActivity_
 * with that record, and tapping the error layout queries the list from the server again. The
 * receiver moves one record's expiry forward by the paid months and refreshes the adapter;
 * onDestroy unregisters it.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.ParkingFeeAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.UserPayMessage;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.AppHelper;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingFeeListActivity extends BaseActivity{
    String paymentType;

    TextView comInfoTv;
    LinearLayout parkingEmptyLayout;
    LinearLayout errorLayout;
    ListView listView;

    /**
     * initData replaces this with the intent's list, so it may become null; showList and the
     * receiver both check for that.
     */
    List<UserPayMessage> userPayMessages = new ArrayList<>();
    private ParkingFeeReceiver receiver;
    private ParkingFeeAdapter adapter;

    void initData(){
        setLeftButton(0, R.drawable.back);
        setCenterTitle(paymentType);
        // Unchecked cast of the serializable extra. A missing extra gives null.
        userPayMessages = (List<UserPayMessage>) getIntent().getSerializableExtra("userPayMessagesList");
        LayoutInflater.from(this).inflate(R.layout.layout_parking_fee_header, null);
        comInfoTv.setText(preferences.getString("villageName", "") +  preferences.getString("houseName", "") + preferences.getString("plateName", "") + preferences.getString("tenementName", ""));
        // Needs comInfoTv and listView to be bound already.
        showList(userPayMessages);

        receiver = new ParkingFeeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.broadcast.PARKING_FEE_ADD");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(receiver, intentFilter);
    }

    /**
     * @Description 获取停车费列表
     * @param tenementId  房间ID
     *
     */
    private void queryParkingList(String tenementId){
        // The inner object holding tenementId is the one named paramDataJson and the outer one is
        // params. The body sent is {"params":{"tenementId":...}}.
        JSONObject paramDataJson = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            paramDataJson.put("tenementId", tenementId);
            params.put("params",paramDataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().setUrl("http://api.community.example/sd/vapp/restapi/estate/communtypayment/queryParkingInfoList")
                .setTag(params.toString())
                .enqueue(new ParkingFeeListCallback(ParkingFeeListActivity.this), ParkingFeeListActivity.this);
    }

    void onClick(View v){
        ViewUtils.disableTemporarily(v);
        switch (v.getId()){
            case R.id.error_empty_layout:
                // A missing tenement id is sent as an empty string.
                queryParkingList(preferences.getString("tenementId", ""));
                break;
        }
    }

    /**
     * position must be a valid index into userPayMessages. It is passed on in the same index space
     * that ParkingFeeReceiver expects in its position extra.
     */
    void openParkingDetail(int position){
        Bundle bundle = new Bundle();
        bundle.putString("carNum", userPayMessages.get(position).getCarNumber());
        bundle.putString("paymentType", paymentType);
        bundle.putInt("position", position);
        bundle.putSerializable("parkingBean", userPayMessages.get(position));
        startActivityWithBundle(ParkingFeeDetailActivity_.class, bundle);
    }

    void showList(List<UserPayMessage> userPayMessages){
        // A null or empty list builds no adapter, and the empty view set below is shown instead.
        if(userPayMessages != null && userPayMessages.size() > 0){
            adapter = new ParkingFeeAdapter(ParkingFeeListActivity.this, userPayMessages);
            listView.setAdapter(adapter);
        }
        listView.setEmptyView(parkingEmptyLayout);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    protected class ParkingFeeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                if(intent.getExtras() !=  null){
                    // Bundle.getInt returns 0 for a missing key, so a broadcast without position
                    // targets row 0 and one without duration adds 0 months.
                    int mouths = intent.getExtras().getInt("duration");
                    int position = intent.getExtras().getInt("position");
                    // Also returns when no adapter was ever built, since then nothing on screen
                    // could show the change.
                    if(userPayMessages == null || adapter == null || position < 0 || position >= userPayMessages.size()){
                        return;
                    }
                    String endTime = userPayMessages.get(position).getExpirationTime();
                    if(!StringUtils.isEmpty(endTime)){
                        // Example: with duration 6 and position 2, row 2's expiry is replaced by
                        // addMonthToDate(old, 6). A null result leaves the row unchanged.
                        String expirationTime = AppHelper.addMonthToDate(endTime, mouths);
                        if(expirationTime != null){
                            userPayMessages.get(position).setExpirationTime(expirationTime);
                            // Redraws every visible row, not just the changed one.
                            adapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        }
    }

}
