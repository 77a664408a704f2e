/*
 * Handles the reply to saving an edited product from AddProductActivity. Status SD0001 shows a
 * success toast, returns an OK result with an empty intent and closes the activity. Any other
 * status is turned into a message by ErrorMessages. On failure the exception is logged, and a
 * FileNotFoundException also asks the user to pick the file again.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.io.FileNotFoundException;
import com.squareup.okhttp.Request;

/**
 * The callback of editing products.
 */
class ProductEditCallback extends ResponseCallback<ResponseBean<String>> {

    final AddProductActivity activity;

    /**
     * Instantiates a new callback.
     *
     * @param iAddProductActivity
     *            the activity
     */
    ProductEditCallback(AddProductActivity iAddProductActivity) {
        activity = iAddProductActivity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("error", e.toString());
        if (e instanceof FileNotFoundException) {
            activity.postToast("文件已失效,请重新选择");
        }
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        if (response.getStatus().equals("SD0001")) {
            activity.postToast("编辑成功");
            Intent intent = new Intent();
            // -1 is Activity.RESULT_OK, so the caller's onActivityResult sees the edit as
            // completed.
            activity.setResult(-1, intent);
            activity.finish();
        } else {
            activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
    }
}
