/*
 * Positive button handler for the post detail delete dialog: after dismissing, it routes to
 * deletePost or deleteComment by the type code it was built with.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PostDetailActivity activity;
    final String id;
    final String type;

    DeleteConfirmListener(PostDetailActivity activity, String type, String id) {
        this.activity = activity;
        this.type = type;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // "1" deletes the post itself, other types a comment or reply
        if (type.equals("1")) {
            activity.deletePost();
        } else {
            // The comment listeners open this dialog with "2" for a comment and "3" for a reply;
            // that code goes first.
            activity.deleteComment(type, id);
        }
    }
}
