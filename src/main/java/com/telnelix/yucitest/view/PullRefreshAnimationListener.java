/*
 * On each frame of a value animation, moves the header's top margin toward a target and sets the
 * params back on the PullToRefreshView's header.
 */
package com.telnelix.yucitest.view;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

/**
 * Function:pull刷新顶部回弹动画监听
 */
class PullRefreshAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final PullToRefreshView view;
    final LinearLayout.LayoutParams params;
    final int targetMargin;

    PullRefreshAnimationListener(PullToRefreshView view, LinearLayout.LayoutParams params, int targetMargin) {
        this.view = view;
        this.params = params;
        this.targetMargin = targetMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float currentOffset = ((Float) (valueAnimator.getAnimatedValue()));
        // Closes the animated fraction of the gap left from the current margin; e.g. margin 100,
        // target 0, value 0.5 gives 50, truncated back to int.
        params.topMargin -= currentOffset * (params.topMargin - targetMargin);
        view.headerView.setLayoutParams(params);
    }
}
