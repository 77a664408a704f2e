package com.telnelix.yucitest.activity.mall;

import android.view.ViewTreeObserver;

/**
 * Replays the current scrollY into onScroll on every layout pass while it stays registered.
 */
class ScrollRestoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommunityMallActivity activity;

    ScrollRestoreLayoutListener(CommunityMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onScroll(activity.scrollView.getScrollY());
    }
}
