/*
 * Handles a tap on the comment detail screen in one of two ways: it sends the user to log in, or
 * it opens the dialog for the current comment.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.View;

import com.telnelix.yucitest.activity.login.LoginActivity_;

class CommentLoginClickListener implements View.OnClickListener {
    final CommentDetailActivity activity;

    CommentLoginClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The id is re-read on every tap, so a login that finished in the meantime is seen. An
        // empty string means no user is logged in.
        activity. userId = activity.preferences.getString("userId", "");
        if (activity. userId.equals("")) {
            activity.postToast("请登录");
            activity.startActivityForResultWithBundle(LoginActivity_.class, 100);
        } else {
            activity.showDeleteDialog(activity.comment.getId(), "1");
        }
    }
}
