/*
 * Handles a category response. Status SD0001 makes the fragment fetch the whole list again through
 * loadCategories(true) rather than patch it locally. Any other status is shown as a toast via
 * ErrorMessages.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.GoodsClassification;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

class ReloadCallback extends ResponseCallback<ResponseBean<GoodsClassification>> {
    ReloadCallback(ShopClassificationFragment fragment, String loadingMessage) {
        super(loadingMessage);
        this.fragment = fragment;
    }

    final ShopClassificationFragment fragment;

    @Override
    public void onFailure(Request info, Exception e) {

    }

    @Override
    public void onSuccess(ResponseBean<GoodsClassification> bean) {
        if (bean.getStatus().equals("SD0001")) {
            fragment.loadCategories(true);
        } else {
            fragment.postToast(ErrorMessages.getMessage(bean.getStatus()));
        }
    }
}
