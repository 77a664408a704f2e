/*
 * Click handler that opens the post detail dialog with type "1" and no id; DeleteConfirmListener
 * treats "1" as deleting the post.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.View;

class NewCommentClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    NewCommentClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDeleteDialog("1", null);
    }
}
