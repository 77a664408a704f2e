/*
 * Builds one tab per page of the ViewPager's adapter, all of equal width in a horizontal row, and
 * gives each a TabClickListener with the tab's index. setViewPager must come first:
 * notifyDataSetChanged reads the pager's adapter and fails without it. Call notifyDataSetChanged
 * again after the page count or titles change, since it discards and rebuilds all tabs.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page, titled with the page titles of its adapter; a tap
 * on a tab shows that page (TabClickListener).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Set by setViewPager; null until then.
     */
    ViewPager pager;
    private final LinearLayout tabsContainer;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the tabs to the strip's width when together they are
        // narrower than it.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null page title gives an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Zero width with weight 1 splits the row equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
