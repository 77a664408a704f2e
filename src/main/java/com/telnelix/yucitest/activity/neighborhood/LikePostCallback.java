/*
 * Handles the server reply to liking a post. On the success status it switches the like icon to
 * its active drawable, sets isLiked and adds one to the shown count; other statuses show their
 * mapped message.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class LikePostCallback extends ResponseCallback<ResponseBean<String>> {

    final PostDetailActivity activity;

    LikePostCallback(PostDetailActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onFailure(Request call, Exception e) {
        // Failures are only logged, so the icon and count stay as they were.
        Logger.error("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        if (response.getStatus().equals("SD0001")) {
            activity.likeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dianzan_actived));
            activity.isLiked = true;
            // The view must hold a plain integer, or parseInt throws; "7" becomes "8".
            activity.orderNoteView.setText((Integer.parseInt(activity.orderNoteView.getText().toString()) + 1) + "");
        } else {
            activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
    }
}
