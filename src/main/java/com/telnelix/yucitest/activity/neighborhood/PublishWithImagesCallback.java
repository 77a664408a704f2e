/*
 * Handles the reply to publishing a post with photos the same way as the text-only case. The
 * success status shows a toast and closes the publish screen, other statuses do nothing, and
 * failures are only logged.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class PublishWithImagesCallback extends ResponseCallback<ResponseBean<String>> {
        final PublishClickListener listener;

        PublishWithImagesCallback(PublishClickListener listener) {
            super();
            this.listener = listener;
        }
        @Override
        public void onFailure(Request call, Exception e) {
            Logger.error("Response", "error" + e.toString());
        }

        @Override
        public void onSuccess(ResponseBean<String> response) {
            response.getMsg();
            if (response.getStatus().equals("SD0001")) {
                listener.activity.postToast("发布成功");
                listener.activity.finish();
            }
        }
    }
