/*
 * Handles the payment method query that comes before a property fee payment. On success it stores
 * the methods on PropertyFeeDetailActivity. It starts ChoosePayActivity_ with the order details as
 * Intent extras only if a duration, an amount and at least one method are present. Otherwise the
 * user gets a toast, and a failed request is only logged.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.Intent;

import com.telnelix.yucitest.activity.person.ChoosePayActivity_;
import com.telnelix.yucitest.mode.PayWayBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.io.Serializable;
import java.util.List;

import com.squareup.okhttp.Request;

class PayWayQueryCallback
    extends ResponseCallback<ResponseBean<List<PayWayBean>>>
{

    final PropertyFeeDetailActivity activity;
    /**
     * Passed along unchanged as the tenement_id extra.
     */
    final String tenementId;

    PayWayQueryCallback(PropertyFeeDetailActivity activity, String tenementId) {
        this.activity = activity;
        this.tenementId = tenementId;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("查询支付方式错误", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<List<PayWayBean>> result) {
        if (result.getStatus() != null && result.getStatus().equals("SD0001")) {
            activity.payWays = result.getDetail();
            // All three must hold: selectedDuration above zero, a non-empty method list and an
            // amount above zero. Any one missing blocks submission with the "invalid submission"
            // toast.
            if (activity.selectedDuration > 0 && activity.payWays != null && activity.payWays.size() != 0 && activity.amount > 0) {
                Intent data = new Intent();
                // The methods list is cast to Serializable for the extra, so its runtime type must
                // implement it.
                data.putExtra("paymode", (Serializable) activity.payWays);
                data.putExtra("money", activity.amount);
                data.putExtra("type", "物业费");
                data.putExtra("month", activity.selectedDuration);
                data.putExtra("tenement_id", tenementId);
                // COMPAY_1 is also the payment type that PayMessageCallback handles as the monthly
                // condo fee record.
                data.putExtra("payment_type", "COMPAY_1");
                data.setClass(activity, ChoosePayActivity_.class);
                activity.startActivity(data);
            } else {
                activity.postToast("请检查各项，无效的提交");
            }
        } else {
            activity.postToast(ErrorMessages.getMessage(result.getStatus()));
        }
    }

}
