/*
 * Receives the property fee discount options, stores them on PropertyFeeDetailActivity and opens
 * the discount popup built from them. A failed request is only logged, with no message to the
 * user.
 */
package com.telnelix.yucitest.activity.homeservice;

import com.telnelix.yucitest.mode.PropertyDiscountBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.util.List;

import com.squareup.okhttp.Request;

class DiscountQueryCallback
    extends ResponseCallback<ResponseBean<List<PropertyDiscountBean>>>
{

    final PropertyFeeDetailActivity activity;

    DiscountQueryCallback(PropertyFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("查询物业费缴费折扣错误:", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<List<PropertyDiscountBean>> result) {
        // A null status falls to the else branch and is passed as it is to
        // ErrorMessages.getMessage for the toast.
        if (result.getStatus() != null && result.getStatus().equals("SD0001")) {
            // DiscountItemClickListener indexes this stored list by row position, so it is set
            // before the popup is shown.
            activity.discounts = result.getDetail();
            activity.showDiscountPopup(activity.discounts);
        } else {
            activity.postToast(ErrorMessages.getMessage(result.getStatus()));
        }
    }

}
