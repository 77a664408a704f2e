/*
 * Drives paging of the post detail comment list and records the last visible row, which
 * PostCommentsCallback uses to restore the position after a page is appended.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.widget.AbsListView;

class PostCommentScrollListener implements AbsListView.OnScrollListener {
    final PostCommentsCallback owner;

    PostCommentScrollListener(PostCommentsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is AbsListView's SCROLL_STATE_IDLE; the check fires when scrolling stops with the last
        // row showing, e.g. 15 rows and last visible position 14.
        if (scrollState == 0) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                if (owner.activity.hasMore) {
                    owner.activity.loadNextPage();
                } else {
                    owner.activity.postToast("暂无更多");
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // E.g. first visible row 5 with 10 rows visible gives 14.
        owner.activity.replyIndex = firstVisibleItem + visibleItemCount - 1;
    }
}
