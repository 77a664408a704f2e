/*
 * Handles the reply to removing a like. On the success status it restores the normal like icon,
 * clears isLiked and takes one from the shown count; other statuses show their mapped message.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class UnlikePostCallback extends ResponseCallback<ResponseBean<String>> {

    final PostDetailActivity activity;

    UnlikePostCallback(PostDetailActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onFailure(Request call, Exception e) {
        // Failures are only logged, leaving the icon and count as they were.
        Logger.error("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        if (response.getStatus().equals("SD0001")) {
            activity.likeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dianzan_normal));
            activity.isLiked = false;
            // The view must hold a plain integer, or parseInt throws; "8" becomes "7".
            activity.orderNoteView.setText((Integer.parseInt(activity.orderNoteView.getText().toString()) - 1) + "");
        } else {
            activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
    }
}
