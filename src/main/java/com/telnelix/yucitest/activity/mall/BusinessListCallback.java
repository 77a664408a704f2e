/*
 * Handles the business-list response for the mall screen. When the status is SD0001 and the list
 * is non-empty, it stores the first business's id and name in preferences under "shopId" and
 * "shopName". Other statuses and network failures change nothing.
 */
package com.telnelix.yucitest.activity.mall;

import com.telnelix.yucitest.mode.Business;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.PreferencesHelper;

import com.squareup.okhttp.Request;

import java.util.List;

class BusinessListCallback extends ResponseCallback<ResponseBean<List<Business>>> {
    final CommunityMallActivity activity;

    BusinessListCallback(CommunityMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBean<List<Business>> responseBean) {
        if (responseBean.getStatus().equals("SD0001")) {
            java.util.List<Business> data = responseBean.getDetail();
            // Only the first entry is kept. A null or empty detail leaves any previously saved
            // values in place.
            if (data != null && data.size() > 0) {
                PreferencesHelper.saveString(activity, "shopId", data.get(0).getId());
                PreferencesHelper.saveString(activity, "shopName", data.get(0).getName());
            }
        }
    }

    @Override
    public void onFailure(Request netRequest, Exception exception) {
    }
}
