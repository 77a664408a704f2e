/*
 * Handles the reply to saving a product. Status SD0001 shows a success toast, returns RESULT_OK
 * (-1) with an empty Intent and closes the activity. Any other status shows the ErrorMessages text
 * for it.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.io.FileNotFoundException;

import com.squareup.okhttp.Request;

class AddProductSaveCallback extends ResponseCallback<ResponseBean<String>> {
    
    final AddProductActivity activity;

    AddProductSaveCallback(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("error", e.toString());
        // Only a FileNotFoundException gets a toast asking the user to choose the file again.
        // Every other failure is only logged.
        if (e instanceof FileNotFoundException) {
            this.activity.postToast("文件已失效,请重新选择");
        }
        
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        if (response.getStatus().equals("SD0001")) {
            this.activity.postToast("新增成功");
            // The Intent carries no extras, so the caller learns only that the add succeeded.
            Intent intent = new Intent();
            this.activity.setResult(-1, intent);
            this.activity.finish();
        } else {
            this.activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
        
    }
}
