/*
 * Applies a delete answer on the comment detail screen. On status SD0001 type "1" closes the
 * screen; any other type removes the reply last stored in replyComment from the list and refreshes
 * it.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class DeleteCommentCallback extends ResponseCallback<ResponseBean<String>> {
    final CommentDetailActivity activity;
    final String type;

    DeleteCommentCallback(CommentDetailActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<String> object) {
        if (object.getStatus().equals("SD0001")) {

            if (type.equals("1")) {
                activity.finish();
            } else {
                // Removal goes through replyComment, so it must still hold the tapped item when
                // the answer arrives.
                activity.comments.remove(activity.replyComment);
                activity.commentAdapter.notifyDataSetChanged();
                // Installing AfterDeleteReplyClickListener keeps reply taps working on the updated
                // list.
                activity.commentAdapter.setListener(new AfterDeleteReplyClickListener(this));
            }
        }
    }
}
