/*
 * Opens the report screen for the current post with its id as the invitationId extra, or the login
 * screen when no user is logged in.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.login.LoginActivity_;

class ReportClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    ReportClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getLoginUserId() must not return null. An empty id opens login instead of the report screen.
        if (!activity.getLoginUserId().equals("")) {
            Intent intent = new Intent(activity, ReportActivity_.class);
            // forum must already be set by PostDetailCallback, since its id is read here.
            intent.putExtra("invitationId", activity.forum.getId());
            activity.startActivity(intent);
        } else {
            // This login is started without a request code, unlike the other listeners, which use
            // 100.
            activity.startActivityWithBundle(LoginActivity_.class);
        }
    }
}
