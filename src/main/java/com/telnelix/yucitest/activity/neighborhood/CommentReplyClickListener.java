/*
 * Sets the detail screen's reply target to the shown comment's author and changes the message
 * input's hint; nothing is sent here.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.View;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentDetailActivity activity;

    CommentReplyClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyToUser = activity.comment.getFromUser();
        activity.messageInput.setHint("我也说一说...");
    }
}
