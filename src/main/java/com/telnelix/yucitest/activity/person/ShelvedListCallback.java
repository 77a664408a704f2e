/*
 * Handles the shelved-products list response. On status SD0001 the fragment's products become the
 * response detail, and a new CommodityAdapter in mode 1, with the fragment as click listener, is
 * set on the list view. Other statuses become a toast via ErrorMessages, and failures are logged.
 */
package com.telnelix.yucitest.activity.person;

import app.adapter.CommodityAdapter;
import com.telnelix.yucitest.mode.CommodityList;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.util.ArrayList;
import java.util.List;

import com.squareup.okhttp.Request;

class ShelvedListCallback extends ResponseCallback<ResponseBean<List<CommodityList>>> {
    ShelvedListCallback(ShelvedGoodsFragment fragment, String loadingMessage) {
        super(loadingMessage);
        this.fragment = fragment;
    }

    final ShelvedGoodsFragment fragment;

    @Override
    public void onFailure(Request info, Exception e) {
        Logger.error("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<List<CommodityList>> bean) {
        if (bean.getStatus().equals("SD0001")) {
            fragment.products = bean.getDetail();
            // A null detail becomes an empty list, so products is never null after this and the
            // adapter always gets a list.
            if (fragment.products == null) {
                fragment.products = new ArrayList<CommodityList>();
            }
            fragment.adapter = new CommodityAdapter(fragment.activity, fragment.products, 1, fragment);
            fragment.listView.setAdapter(fragment.adapter);
        } else {
            fragment.postToast(ErrorMessages.getMessage(bean.getStatus()));
        }
    }
}
