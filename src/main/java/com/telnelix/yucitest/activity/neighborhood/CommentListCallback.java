/*
 * Loads pages of comments for the comment detail screen. On status SD0001 it records the total
 * count, appends the page's records to the shared comments list, rebuilds the adapter and installs
 * the reply-action and scroll listeners. The scroll listener calls loadNextPage, so paging runs
 * through these two classes until an empty page clears hasMore.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.mode.DetailResponse;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import comment.list.ReplyListAdapter;
import com.squareup.okhttp.Request;

import java.util.List;

class CommentListCallback extends ResponseCallback<ResponseBean<DetailResponse<CommentBean>>> {
    final CommentDetailActivity activity;

    CommentListCallback(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
        // Steps the page counter back after a failed later page, e.g. a failed page 3 leaves
        // currentPage at 2; page 1 is never decremented.
        if (activity.currentPage > 1) {
            activity.currentPage--;
        }
    }

    @Override
    public void onSuccess(ResponseBean<DetailResponse<CommentBean>> object) {
        if (object.getStatus().equals("SD0001")) {
            // commentCount feeds the check in AddReplyCallback that decides whether a new reply is
            // appended locally.
            activity.commentCount = object.getTotalRecordNum();

            List<CommentBean> list = object.getDetail().getRecords();
            if (list != null && list.size() > 0) {
                activity.comments.addAll(list);
                activity.commentAdapter = new ReplyListAdapter(activity, activity.comments, R.layout.reply_item, activity.commentType, activity.userId);
                activity.replyList.setAdapter(activity.commentAdapter);
                // keep the scroll position when a later page was appended
                if (activity.currentPage > 1) {
                    // replyTotal is the last visible row saved by CommentListScrollListener before
                    // the new adapter reset the list.
                    activity.replyList.setSelection(activity.replyTotal);
                    activity.commentAdapter.notifyDataSetInvalidated();
                }
                activity.commentAdapter.setListener(new CommentReplyClickListener2(this));

                activity.replyList.setOnScrollListener(new CommentListScrollListener(this));
            } else {
                // An empty first page still gets an adapter over the comments list; an empty later
                // page keeps the current adapter and only shows a message.
                if (activity.currentPage == 1) {
                    activity.commentAdapter = new ReplyListAdapter(activity, activity.comments, R.layout.reply_item, activity.commentType, activity.userId);
                    activity.replyList.setAdapter(activity.commentAdapter);
                } else activity.postToast("暂无更多");
                // With hasMore false the scroll listener shows a message instead of calling
                // loadNextPage.
                activity.hasMore = false;
            }
        }
    }
}
