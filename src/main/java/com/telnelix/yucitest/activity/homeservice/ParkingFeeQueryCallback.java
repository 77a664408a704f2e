/*
 * Handles the parking fee query for PayOnlineGudieActivity. On success with at least one entry it
 * opens ParkingFeeListActivity_ and hands it the entries in a Bundle. An empty result or a
 * non-success status gets a toast, and a failed request is only logged.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.UserPayMessage;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.io.Serializable;
import java.util.List;

import com.squareup.okhttp.Request;

class ParkingFeeQueryCallback
    extends ResponseCallback<ResponseBean<List<UserPayMessage>>>
{

    final PayOnlineGudieActivity activity;

    ParkingFeeQueryCallback(PayOnlineGudieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("查询车牌缴费信息错误", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<List<UserPayMessage>> result) {
        if (result.getStatus() != null && result.getStatus().equals("SD0001")) {
            if (result.getDetail() != null && result.getDetail().size() != 0) {
                Bundle data = new Bundle();
                // type 2 and the parking button's label are passed along with the entries to the
                // list screen.
                data.putInt("type", 2);
                data.putString("paymentType", activity.parkButton.getText().toString());
                // The list goes into the Bundle through a cast to Serializable, so the returned
                // list type must implement it.
                data.putSerializable("userPayMessagesList", (Serializable) result.getDetail());
                activity.startActivityWithBundle(ParkingFeeListActivity_.class, data);
            } else {
                activity.postToast("未配置停车缴费,请联系物业。");
            }
        } else {
            activity.postToast(ErrorMessages.getMessage(result.getStatus()));
        }
    }

}
