/*
 * Handles the response to a request whose body is a ResponseBean holding a list of UserPayMessage,
 * and writes the result into the ParkingFeeListActivity it was built with. On failure it logs the
 * exception and shows the error layout as the list's empty view. On success it shows the list or a
 * toast.
 */
package com.telnelix.yucitest.activity.homeservice;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.UserPayMessage;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.util.List;
import com.squareup.okhttp.Request;

class ParkingFeeListCallback extends ResponseCallback<ResponseBean<List<UserPayMessage>>> {
    final ParkingFeeListActivity activity;

    ParkingFeeListCallback(ParkingFeeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        Logger.error("缴费错误:", exception.toString());
        this.activity.listView.setEmptyView(this.activity.errorLayout);
    }

    @Override
    public void onSuccess(ResponseBean<List<UserPayMessage>> paramResult) {
        // A null status is ignored, so neither the list nor a toast appears.
        if (paramResult.getStatus() != null) {
            if (paramResult.getStatus().equals("SD0001")) {
                // Only status SD0001 counts as success; the detail is stored on the activity
                // before showList is called with it.
                this.activity.userPayMessages = paramResult.getDetail();
                this.activity.showList(this.activity.userPayMessages);
            } else {
                this.activity.postToast(ErrorMessages.getMessage(paramResult.getStatus()));
            }
        }
    }
}
