/*
 * Closes the post detail screen once the delete answer carries status SD0001; any other status
 * leaves it open, and failures are only logged at debug level.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.util.Log;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

class PostDeleteCallback extends ResponseCallback<ResponseBean<String>> {
    final PostDetailActivity activity;

    PostDeleteCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Log.d("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<String> object) {
        if (object.getStatus().equals("SD0001")) {

            activity.finish();
        }
    }
}
