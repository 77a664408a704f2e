/*
 * Handles the delete-category response. Status SD0001 removes the entry at the stored index from
 * the fragment's classifications and refreshes the adapter. Any other status is shown as a toast
 * via ErrorMessages.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

class DeleteCallback extends ResponseCallback<ResponseBean<String>> {
    DeleteCallback(ShopClassificationFragment fragment, String loadingMessage, int position) {
        super(loadingMessage);
        this.fragment = fragment;
        this.position = position;
    }

    final ShopClassificationFragment fragment;
    final int position;


    @Override
    public void onFailure(Request info, Exception e) {

    }

    @Override
    public void onSuccess(ResponseBean<String> bean) {
        if (bean.getStatus().equals("SD0001")) {
            // position was captured when the delete was sent, so the list must not be reordered or
            // shortened while the request is pending.
            fragment.classifications.remove(position);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.postToast(ErrorMessages.getMessage(bean.getStatus()));
        }
    }
}
