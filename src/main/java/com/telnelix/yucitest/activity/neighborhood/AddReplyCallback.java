/*
 * Handles the server answer to adding a reply on the comment detail screen by writing straight
 * into CommentDetailActivity's fields. On status SD0001 it either only shows a message or appends
 * the returned reply to the shared comments list, rebuilds the list adapter and scrolls down.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import comment.list.ReplyListAdapter;
import com.squareup.okhttp.Request;

class AddReplyCallback extends ResponseCallback<ResponseBean<CommentBean>> {
    final CommentDetailActivity activity;

    AddReplyCallback(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<CommentBean> object) {
        if (object.getStatus().equals("SD0001")) {
            // With at least 10 comments in total and more pages still to load, the reply is not
            // appended locally; e.g. commentCount 12 with hasMore true only shows the message
            // mapped from the returned status.
            if (activity.commentCount >= 10 && activity.hasMore) {
                activity.postToast(ErrorMessages.getMessage(object.getStatus()));
            } else {
                CommentBean temp = new CommentBean();
                temp = object.getDetail();
                activity.comments.add(temp);
                activity.commentAdapter = new ReplyListAdapter(activity, activity.comments, R.layout.reply_item, activity.commentType, activity.userId);
                activity.replyList.setAdapter(activity.commentAdapter);
                activity.replyList.setSelection(activity.comments.size());

                // A freshly built adapter has no listener, so the reply-action listener must be
                // set again after every rebuild.
                activity.commentAdapter.setListener(new AfterAddReplyClickListener(this));
            }
        }
    }
}
