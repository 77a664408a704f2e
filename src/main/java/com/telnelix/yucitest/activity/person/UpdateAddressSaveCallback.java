/*
 * Handles the reply to saving an address. Status SD0001 shows a success toast and finishes the
 * activity. Any other status shows a failure toast and keeps the activity open. A network failure
 * is only logged and shows no toast.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class UpdateAddressSaveCallback extends ResponseCallback<ResponseBean<Object>> {
    
    final UpdateAddressActivity activity;

    UpdateAddressSaveCallback(UpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("dada", "shibaile");
        
    }

    @Override
    public void onSuccess(ResponseBean<Object> response) {
        if (response.getStatus().equals("SD0001")) {
            this.activity.postToast("设置成功");
            this.activity.finish();
        } else {
            this.activity.postToast("设置失败");
        }
        
    }
}
