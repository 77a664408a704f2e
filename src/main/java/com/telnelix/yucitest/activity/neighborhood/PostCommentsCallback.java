/*
 * Loads pages of comments for the post detail screen. On status SD0001 it appends the page's
 * records to the shared comments list, rebuilds the adapter and installs the comment-action and
 * scroll listeners; the scroll listener calls loadNextPage, so paging runs between these classes
 * until an empty page clears hasMore.
 */
package com.telnelix.yucitest.activity.neighborhood;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.mode.DetailResponse;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import comment.list.CommentAdapter;
import com.squareup.okhttp.Request;

import java.util.List;

class PostCommentsCallback extends ResponseCallback<ResponseBean<DetailResponse<CommentBean>>> {
    final PostDetailActivity activity;

    PostCommentsCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
        // Steps the page counter back after a failed later page, e.g. a failed page 2 leaves
        // currentPage at 1; page 1 is never decremented.
        if (activity.currentPage > 1) {
            activity.currentPage--;
        }
    }

    @Override
    public void onSuccess(ResponseBean<DetailResponse<CommentBean>> object) {
        if (object.getStatus().equals("SD0001")) {

            List<CommentBean> list = object.getDetail().getRecords();
            if (list != null && list.size() > 0) {
                activity.comments.addAll(list);
                // A new adapter is built over the whole list each time, so its listener must be
                // set again below.
                activity.adapter = new CommentAdapter(activity, activity.comments, R.layout.comment_item,
                        "1", activity.userId);
                activity.commentList.setAdapter(activity.adapter);
                // keep the scroll position when a later page was appended
                if (activity.currentPage > 1) {
                    // replyIndex is the last visible row saved by PostCommentScrollListener before
                    // the new adapter reset the list.
                    activity.commentList.setSelection(activity.replyIndex);
                    activity.adapter.notifyDataSetInvalidated();
                }

                activity.adapter.setListener(new PostCommentSelectListener(this));

                activity.commentList.setOnScrollListener(new PostCommentScrollListener(this));
            } else {
                // An empty first page still gets an adapter over the comments list; an empty later
                // page only shows a message.
                if (activity.currentPage == 1) {
                    activity.adapter = new CommentAdapter(activity, activity.comments, R.layout.comment_item,
                            "1", activity.userId);
                    activity.commentList.setAdapter(activity.adapter);
                } else {
                    activity.postToast("暂无更多");
                }
                // With hasMore false the scroll listener shows a message instead of calling
                // loadNextPage.
                activity.hasMore = false;
            }
        }
    }
}
