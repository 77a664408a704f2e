/*
 * Reacts to taps on a reply row after DeleteCommentCallback removed a reply, so actions keep
 * working on the updated list. It records the tapped comment, then either aims the input box at
 * the sender or the recipient, or, for a logged-in user, opens the delete dialog for it.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.mode.CommentBean;

import comment.list.ReplyListAdapter;

import java.io.Serializable;

class AfterDeleteReplyClickListener implements ReplyListAdapter.OnReplyActionListener {
    final DeleteCommentCallback owner;

    AfterDeleteReplyClickListener(DeleteCommentCallback owner) {
        this.owner = owner;
    }

    // "1": reply to the sender, "2": reply to the recipient, otherwise delete the reply
    @Override
    public void onReplyAction(Serializable object, String type, int groupPosition) {
        // The cast assumes a CommentBean; storing it first lets DeleteCommentCallback remove
        // exactly this object when the delete answer arrives.
        owner.activity.replyComment = (CommentBean) object;
        if (type.equals("1")) {
            owner.activity.replyToUser = owner.activity.replyComment.getFromUser();
            owner.activity.messageInput.setHint("回复" + owner.activity.replyComment.getFromUserName() + ":");
        } else if (type.equals("2")) {
            owner.activity.replyToUser = owner.activity.replyComment.getToUser();
            owner.activity.messageInput.setHint("回复" + owner.activity.replyComment.getToUserName() + ":");
        } else {
            // The user id is read again here; an empty id opens login with request code 100 rather
            // than the dialog.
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
