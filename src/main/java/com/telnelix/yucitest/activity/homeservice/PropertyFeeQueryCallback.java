/*
 * Handles the property fee price query for PayOnlineGudieActivity. When both the unit price and
 * the expiry date are present, it opens PropertyFeeDetailActivity_ with them and the button label.
 * A missing value or a non-success status gets a toast, and a failed request is only logged.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.UserPayMessage;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

class PropertyFeeQueryCallback
    extends ResponseCallback<ResponseBean<UserPayMessage>>
{

    final PayOnlineGudieActivity activity;

    PropertyFeeQueryCallback(PayOnlineGudieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("查询物业费缴费单价错误", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<UserPayMessage> result) {
        if (result.getStatus() != null && result.getStatus().equals("SD0001")) {
            // getDetail() is read with no null check, so a success response must carry a detail
            // object. Either field being empty counts as not set up.
            if (StringUtils.isEmpty(result.getDetail().getCondofeePrice()) || StringUtils.isEmpty(result.getDetail().getExpirationTime())) {
                activity.postToast("未配置物业缴费,请联系物业。");
            } else {
                Bundle data = new Bundle();
                data.putString("paymentType", activity.propertyButton.getText().toString());
                // Price and date are passed on as the strings returned, without parsing.
                data.putString("unitPrice", result.getDetail().getCondofeePrice());
                data.putString("endDate", result.getDetail().getExpirationTime());
                activity.startActivityWithBundle(PropertyFeeDetailActivity_.class, data);
            }
        } else {
            activity.postToast(ErrorMessages.getMessage(result.getStatus()));
        }
    }

}
