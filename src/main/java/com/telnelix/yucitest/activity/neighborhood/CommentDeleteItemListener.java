/*
 * Handles comment-list actions on the post detail screen once DeleteReplyCallback has run: type
 * "1" targets a whole comment and any other type a reply inside one, each opening the delete
 * dialog with its own type code.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.mode.ReplyBean;

import java.io.Serializable;

import comment.list.CommentAdapter;

class CommentDeleteItemListener implements CommentAdapter.OnCommentActionListener {
    final DeleteReplyCallback owner;

    CommentDeleteItemListener(DeleteReplyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentAction(Serializable object, int groupPosition, int childPosition, String type) {
        if (type.equals("1")) {
            owner.activity.selectedComment = (CommentBean) object;
            owner.activity.showDeleteDialog("2", owner.activity.selectedComment.getId());
        } else {
            // The positions are kept in likeCount and commentTotal so DeleteReplyCallback can
            // remove child childPosition from comment groupPosition.
            owner.activity.likeCount = groupPosition;
            owner.activity.commentTotal = childPosition;
            owner.activity.replyBean = (ReplyBean) object;
            owner.activity.showDeleteDialog("3", owner.activity.replyBean.getId());
        }
    }
}
