/*
 * Switches the strip's pager to the tab index fixed when the listener was created; each instance
 * serves only that one index.
 */
package com.telnelix.yucitest.view;

import android.view.View;

/**
 * Tab点击Listener
 */
class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int index;

    TabClickListener(PagerSlidingTabStrip strip, int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        strip.pager.setCurrentItem(index);
    }
}
