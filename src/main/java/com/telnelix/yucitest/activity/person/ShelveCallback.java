/*
 * Handles the put-on-shelf response for the unshelved list. On status SD0001 the product whose id
 * matches the tapped view's tag is dropped from the fragment's products, the activity's pages
 * refresh, a toast confirms the change and the adapter refreshes. Failures are logged.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class ShelveCallback extends ResponseCallback<ResponseBean<String>> {
    ShelveCallback(UnshelvedGoodsFragment fragment, String loadingMessage, View view) {
        super(loadingMessage);
        this.fragment = fragment;
        this.view = view;
    }

    final UnshelvedGoodsFragment fragment;
    final View view;

    @Override
    public void onFailure(Request info, Exception e) {
        Logger.debug("报错", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<String> bean) {
        if (bean.getStatus().equals("SD0001")) {
            if (fragment.products != null && fragment.products.size() > 0) {
                for (int i = 0; i < fragment.products.size(); i++) {
                    // The tag holds the product id, the same string that onItemClick put into the
                    // request.
                    if (fragment.products.get(i).getId().equals(view.getTag().toString())) {
                        fragment.products.remove(i);
                    }
                }
                ((GoodsManagementActivity) fragment.getActivity()).refreshPages();
            }
            fragment.postToast("上架成功");
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
