/*
 * Receives the shelved goods list for a ShelvedGoodsFragment and rebuilds its list view from it.
 * On status SD0001 the reply's detail replaces the fragment's products, the host activity
 * refreshes its pages, and a new CommodityAdapter over that list is set on listView. Other
 * statuses post the mapped error message, and transport failures are only logged.
 */
package com.telnelix.yucitest.activity.person;

import app.adapter.CommodityAdapter;
import com.telnelix.yucitest.mode.CommodityList;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.util.List;

import com.squareup.okhttp.Request;

class CommodityListCallback extends ResponseCallback<ResponseBean<List<CommodityList>>> {

    final ShelvedGoodsFragment fragment;


    CommodityListCallback(ShelvedGoodsFragment fragment, String tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request info, Exception exception) {
        Logger.error("Tag",exception.toString());
    }

    @Override
    public void onSuccess(ResponseBean<List<CommodityList>> out) {

        if (out.getStatus().equals("SD0001")) {
            // An empty or null detail still replaces the list. A non-null list refreshes the
            // pages and gets an adapter over the new list.
            fragment.products = out.getDetail();
            if (fragment.products != null) {
                ((GoodsManagementActivity) fragment.getActivity()).refreshPages();
                fragment.adapter = new CommodityAdapter(fragment.activity, fragment.products, 1, fragment);
                fragment.listView.setAdapter(fragment.adapter);
            }
        } else {
            fragment.postToast(ErrorMessages.getMessage(out.getStatus()));
        }

    }
}
