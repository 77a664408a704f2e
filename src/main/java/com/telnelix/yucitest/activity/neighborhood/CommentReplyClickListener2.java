/*
 * Reply-row action handler that CommentListCallback installs after each loaded page. It records
 * the tapped comment, then either aims the input box at its sender or recipient, or, for a
 * logged-in user, opens the delete dialog for that reply.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.mode.CommentBean;

import comment.list.ReplyListAdapter;

import java.io.Serializable;

class CommentReplyClickListener2 implements ReplyListAdapter.OnReplyActionListener {
    final CommentListCallback owner;

    CommentReplyClickListener2(CommentListCallback owner) {
        this.owner = owner;
    }

    // "1": reply to the sender, "2": reply to the recipient, otherwise delete the reply
    @Override
    public void onReplyAction(Serializable object, String type, int groupPosition) {
        // The cast assumes a CommentBean; storing it before branching lets DeleteCommentCallback
        // remove exactly this object later.
        owner.activity.replyComment = (CommentBean) object;
        if (type.equals("1")) {
            owner.activity.replyToUser = owner.activity.replyComment.getFromUser();
            owner.activity.messageInput.setHint("回复" + owner.activity.replyComment.getFromUserName() + ":");
        } else if (type.equals("2")) {
            owner.activity.replyToUser = owner.activity.replyComment.getToUser();
            owner.activity.messageInput.setHint("回复" + owner.activity.replyComment.getToUserName() + ":");
        } else {
            // The user id is read again before a delete; an empty id opens login with request code
            // 100 instead of the dialog.
            owner.activity.userId = owner.activity.preferences.getString("userId", "");
            if (owner.activity.userId.equals("")) {
                owner.activity.postToast("请登录");
                owner.activity.startActivityForResultWithBundle(LoginActivity_.class, 100);
            } else {
                owner.activity.showDeleteDialog(owner.activity.replyComment.getId(), "2");
            }
        }
    }
}
