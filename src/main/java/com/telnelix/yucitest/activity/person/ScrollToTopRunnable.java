/*
 * Runnable that scrolls the detail activity's scrollView to its top with fullScroll(FOCUS_UP) each
 * time it runs.
 */
package com.telnelix.yucitest.activity.person;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {

    final MyOrderDetailActivity activity;

    ScrollToTopRunnable(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
