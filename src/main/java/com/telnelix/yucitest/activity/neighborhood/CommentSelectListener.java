/*
 * Routes an action from the comment list adapter to the detail screen's dialog, and stores the
 * tapped item on the activity first so the dialog's handler can find it.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.mode.ReplyBean;

import java.io.Serializable;

import comment.list.CommentAdapter;

class CommentSelectListener implements CommentAdapter.OnCommentActionListener {
    final CommentSubmitCallback callback;

    CommentSelectListener(CommentSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCommentAction(Serializable comment, int likeCount, int commentTotal, String state) {
        // State "1" means the item is a CommentBean and the dialog gets "2". Any other state casts
        // the item to ReplyBean, keeps the two counts and passes "3". A mismatched type throws
        // ClassCastException.
        if (state.equals("1")) {
            callback.activity.selectedComment = (CommentBean) comment;
            callback.activity.showDeleteDialog("2", callback. activity.selectedComment.getId());
        } else {
            callback.activity.likeCount = likeCount;
            callback.activity.commentTotal = commentTotal;
            callback. activity.replyBean = (ReplyBean) comment;
            callback.activity.showDeleteDialog("3", callback.activity.replyBean.getId());
        }
    }
}
