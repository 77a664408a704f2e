/*
 * Handles the reply to taking one product off the shelf. On status SD0001 it removes the matching
 * product from the fragment's products, refreshes the host activity's pages, toasts, and tells the
 * adapter the data changed. Other statuses post the mapped error, and failures are only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class OffShelfCallback extends ResponseCallback<ResponseBean<String>> {

    final ShelvedGoodsFragment fragment;
    final View itemView;

    OffShelfCallback(ShelvedGoodsFragment fragment, String tag, View itemView) {
        super(tag);
        this.fragment = fragment;
        this.itemView = itemView;
    }

    @Override
    public void onFailure(Request info, Exception exception) {
        Logger.error("报错",exception.toString());
    }

    @Override
    public void onSuccess(ResponseBean<String> out) {
        if (out.getStatus().equals("SD0001")) {
            if (fragment.products != null && fragment.products.size() > 0) {
                for (int i = 0; i < fragment.products.size(); i++) {
                    // The clicked item view's tag holds the product id, which is compared as a
                    // string against each product's getId.
                    if (itemView.getTag().toString().equals(fragment.products.get(i).getId())) {
                        fragment.products.remove(i);
                    }
                }
            }

            ((GoodsManagementActivity) fragment.getActivity()).refreshPages();
            fragment.postToast("下架成功");
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.postToast(ErrorMessages.getMessage(out.getStatus()));
        }
    }
}
