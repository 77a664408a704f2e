/*
 * Toggles the like on the post detail screen: without a user id it opens login with request code
 * 100, otherwise isLiked picks cancelLike or likePost.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.View;

import com.telnelix.yucitest.activity.login.LoginActivity_;

class LikeClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    LikeClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userId.equals("")) {
            activity.startActivityForResultWithBundle(LoginActivity_.class, 100);
        } else {
            // isLiked is set by PostDetailCallback from the post's like flag.
            if (activity.isLiked) {
                activity.cancelLike();
            } else {
                activity.likePost();
            }
        }
    }
}
