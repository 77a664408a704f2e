/*
 * Handles the server reply to a newly submitted comment on a post detail screen. On the success
 * status it raises both visible comment counters and, when the thread is short or fully loaded,
 * appends the returned comment and rebuilds the list adapter. Any other status is turned into a
 * toast through ErrorMessages. All state is read and written directly on the activity's fields.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import comment.list.CommentAdapter;

import com.squareup.okhttp.Request;

class CommentSubmitCallback extends ResponseCallback<ResponseBean<CommentBean>> {
    final PostDetailActivity activity;
    CommentSubmitCallback(PostDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(Request request, Exception error) {
        Logger.error("Tag", error.toString());
    }

    @Override
    public void onSuccess(ResponseBean<CommentBean> response) {
        if (response.getStatus().equals("SD0001")){
            // The counters exist only as view text, so each is parsed, incremented and written
            // back; text that is not a plain integer would throw NumberFormatException.
            activity.commentCountView.setText(Integer.parseInt(activity.commentCountView.getText().toString())+1+"");
            activity.commentNumsView.setText(Integer.parseInt(activity.commentNumsView.getText().toString())+1+"");
            //评论数量超过10条并还有更多就不显示评论
            if (Integer.parseInt(activity.forum.getAnswertCount())<10 || !activity.hasMore){
                activity.selectedComment = response.getDetail();
                activity.comments.add(activity.selectedComment);
                // A new adapter is built over the shared comments list instead of notifying the
                // old one, so the selection listener has to be attached again below.
                activity.adapter = new CommentAdapter(activity, activity.comments, R.layout.comment_item, "1", activity.userId);
                activity.commentList.setAdapter(activity.adapter);
                // Selecting position size() scrolls the list to its end, where the new comment was
                // added.
                activity.commentList.setSelection(activity.comments.size());
                activity.adapter.setListener(new CommentSelectListener(this));
            }
        }else{
            activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
    }
}
