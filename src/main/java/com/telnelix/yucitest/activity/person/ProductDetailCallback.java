/*
 * Loads one product's details for AddProductActivity. On status SD0001 it stores the returned
 * picture list on the activity and asks the activity to show the detail. Any other status becomes
 * a toast whose text comes from ErrorMessages, and transport failures are only logged.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.SingleProductDetailBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;
import com.squareup.okhttp.Request;

/**
 * The callback of loading the product detail.
 */
class ProductDetailCallback extends ResponseCallback<ResponseBean<SingleProductDetailBean>> {

    final AddProductActivity activity;

    /**
     * Instantiates a new callback.
     *
     * @param iAddProductActivity
     *            the activity
     */
    ProductDetailCallback(AddProductActivity iAddProductActivity) {
        activity = iAddProductActivity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("error", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<SingleProductDetailBean> response) {
        if (response.getStatus().equals("SD0001")) {
            // This is assigned before loadPictures runs, so the activity's picture list is already
            // in place when the detail is shown.
            activity.existingPictures = response.getDetail().getPictures();
            activity.loadPictures(response.getDetail());
        } else {
            // The raw status string is the lookup key, so a status that ErrorMessages does not
            // know is still passed through to postToast.
            activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
    }
}
