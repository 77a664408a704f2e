/*
 * Positive button handler for the comment detail delete dialog: it closes the dialog, then
 * forwards both stored ids to deleteComment.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {
    final CommentDetailActivity activity;
    /**
     * Both ids are passed on in the order the dialog supplied them.
     */
    final String commentId;
    final String replyId;

    ConfirmActionListener(CommentDetailActivity activity, String commentId, String replyId) {
        this.activity = activity;
        this.commentId = commentId;
        this.replyId = replyId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.deleteComment(commentId, replyId);
    }
}
