/*
 * Applies a delete answer on the post detail screen. On status SD0001 it decrements both displayed
 * comment counts, removes the deleted comment or reply from the shared list, refreshes the adapter
 * and installs the action listener again.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.util.Log;

import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

class DeleteReplyCallback extends ResponseCallback<ResponseBean<String>> {
    final PostDetailActivity activity;
    final String type;

    DeleteReplyCallback(PostDetailActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }


    @Override
    public void onFailure(Request request, Exception e) {
        Log.d("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<String> object) {
        if (object.getStatus().equals("SD0001")) {
            // Each view's text must parse as an integer, or parseInt throws; e.g. "5" becomes "4".
            activity.commentCountView.setText(""
                    + (Integer.parseInt(activity.commentCountView.getText().toString()) - 1));
            activity.commentNumsView.setText(""
                    + (Integer.parseInt(activity.commentNumsView.getText().toString()) - 1));
            // Type "2" drops selectedComment; any other type removes entry commentTotal from the
            // reply list of comment likeCount, e.g. 2 and 0 remove the first reply of the third
            // comment.
            if (type.equals("2")) {
                activity.comments.remove(activity.selectedComment);
                activity.adapter.notifyDataSetChanged();
            } else {
                ((CommentBean) activity.comments.get(activity.likeCount)).getCommList().remove(activity.commentTotal);
                activity.adapter.notifyDataSetChanged();
            }
            // Setting CommentDeleteItemListener keeps later actions on the list working.
            activity.adapter.setListener(new CommentDeleteItemListener(this));
        }
    }
}
