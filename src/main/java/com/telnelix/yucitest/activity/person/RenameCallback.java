/*
 * Handles the rename response. On status SD0001 the entry at the stored index takes the name that
 * was sent and the adapter refreshes, so the list shows the new name without refetching. Other
 * statuses become a toast via ErrorMessages.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.GoodsClassification;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

class RenameCallback extends ResponseCallback<ResponseBean<GoodsClassification>> {
    RenameCallback(ShopClassificationFragment fragment, String loadingMessage, int position, String name) {
        super(loadingMessage);
        this.fragment = fragment;
        this.position = position;
        this.name = name;
    }

    final ShopClassificationFragment fragment;
    final int position;
    final String name;

    @Override
    public void onFailure(Request info, Exception e) {

    }

    @Override
    public void onSuccess(ResponseBean<GoodsClassification> bean) {
        if (bean.getStatus().equals("SD0001")) {
            // name and position are the values captured when the request was sent, not values read
            // back from the response.
            fragment.classifications.get(position).setName(name);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.postToast(ErrorMessages.getMessage(bean.getStatus()));
        }
    }
}
