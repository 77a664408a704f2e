/*
 * Handles the reload of unshelved products. On status SD0001 the fragment's products become the
 * response detail; other statuses become a toast via ErrorMessages.
 */
package com.telnelix.yucitest.activity.person;

import app.adapter.CommodityAdapter;
import com.telnelix.yucitest.mode.CommodityList;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import java.util.List;

import com.squareup.okhttp.Request;

class ReloadUnshelvedCallback extends ResponseCallback<ResponseBean<List<CommodityList>>> {
    ReloadUnshelvedCallback(UnshelvedGoodsFragment fragment, String loadingMessage) {
        super(loadingMessage);
        this.fragment = fragment;
    }

    final UnshelvedGoodsFragment fragment;

    @Override
    public void onFailure(Request info, Exception e) {
    }

    @Override
    public void onSuccess(ResponseBean<List<CommodityList>> bean) {
        if (bean.getStatus().equals("SD0001")) {
            fragment.products = bean.getDetail();
            // A null detail leaves products null and keeps the old adapter. Otherwise the
            // activity's pages refresh, and a new CommodityAdapter, built with mode 2 and the
            // fragment as click listener, replaces the list's adapter.
            if (fragment.products != null) {
                ((GoodsManagementActivity) fragment.getActivity()).refreshPages();
                fragment.adapter = new CommodityAdapter(fragment.activity, fragment.products, 2, fragment);
                fragment.listView.setAdapter(fragment.adapter);
            }
        } else {
            fragment.postToast(ErrorMessages.getMessage(bean.getStatus()));
        }
    }
}
