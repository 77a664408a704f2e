/*
 * Shows the user's delivery addresses and, depending on the "type" extra, either returns the
 * chosen one or opens it for editing. The list is requested by userId on every resume, and
 * AddressListCallback handles the reply, so edits made on the next screen appear when the user
 * returns.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.AddressInfo;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PickAdressActivity extends BaseActivity {

    SwipeMenuListView addressListView;

    TextView addAddressButton;

    List<AddressInfo> addressList;

    /**
     * 1 means picking mode. Any other value, including the default 0 when there are no extras,
     * means editing mode.
     */
    int addressType;

    private AddressInfo selectedAddress;
    private com.google.gson.Gson gson = new com.google.gson.Gson();

    void initViews() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // The extra is cast straight to int, so a caller that sends extras must include "type"
            // as an integer.
            addressType = (int) intent.getExtras().get("type");
        }
        // 初始化错误布局
        emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new PickAddressClickListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadAddressList();
    }

    final void loadAddressList() {
        // Also resets the title and back button on each call, since this runs from onResume.
        String userId = preferences.getString("userId", "");
        setCenterTitle("收货地址");
        setLeftButton(0, R.drawable.back);

        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.example/sd/vapp/restapi/core/address/queryAddressInfoList")
                .setTag(json.toString())
                .enqueue(new AddressListCallback(this), this);
    }

    /**
     * pos indexes addressList, which must hold the current list by the time an item is clicked. In
     * picking mode, the chosen AddressInfo goes back as the serializable "address" extra with
     * RESULT_OK and the screen closes. Otherwise UpdateAddressActivity_ opens with the address id
     * and type 2.
     */
    void onAddressClicked(int pos) {
        if (addressType == 1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            selectedAddress = addressList.get(pos);
            bundle.putSerializable("address", selectedAddress);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, UpdateAddressActivity_.class);
            intent.putExtra("id", addressList.get(pos).getId());
            intent.putExtra("type", 2);
            context.startActivity(intent);
        }
    }

    /**
     * Opens UpdateAddressActivity_ with type 1, distinct from the type 2 used for existing
     * entries. The list reloads on return through onResume.
     */
    void openAddAddress() {
        Intent intent = new Intent();
        intent.setClass(PickAdressActivity.this, UpdateAddressActivity_.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }


}
