/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager registers this view as the
 * pager's page listener and builds one tab per page. A tab click moves the pager, the pager
 * reports the page back through onPageSelected, and setCurrentItem then restyles every tab and
 * scrolls the chosen one to the centre. selectedIndex survives rebuilds, so notifyDataSetChanged
 * can restore the selection.
 */
package com.telnelix.yucitest.widget.wheelview.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The project's copy of ViewPagerIndicator's TabPageIndicator (Apache-2.0), reduced to what the
 * screens call: a scrolling row of tabs, one per page of the ViewPager, titled by the adapter's
 * page titles. Tapping a tab shows its page; the tab of the shown page is marked selected.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Selected tabs use these text and background colours; other tabs get NORMAL_TEXT on a
     * transparent background.
     */
    private static final int SELECTED_TEXT = Color.parseColor("#2E7D32");
    private static final int SELECTED_BACKGROUND = Color.parseColor("#E8F5E9");
    private static final int NORMAL_TEXT = Color.parseColor("#555555");

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private int selectedIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so its tabs are not rebuilt.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // The old pager stops calling this indicator before the new one is hooked up.
            viewPager.setOnPageChangeListener(null);
        }
        // The adapter check comes before the field is set, so a pager without an adapter is never
        // bound.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // A selection past the last page is pulled back to it: selectedIndex 4 with 3 pages
        // becomes 2, and with no pages it becomes 0.
        if (selectedIndex >= count) {
            selectedIndex = Math.max(0, count - 1);
        }
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    private void addTab(final int index, CharSequence text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 14 dp is converted to pixels for this screen's density; the vertical padding is half of
        // it.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only moves the pager; the tabs are restyled when the pager reports the
                // new page through onPageSelected.
                viewPager.setCurrentItem(index);
            }
        });
        tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Stored first, so a later notifyDataSetChanged restores this tab.
        selectedIndex = item;
        viewPager.setCurrentItem(item);
        final int tabCount = tabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            // The cast holds because addTab adds nothing but TextViews.
            TextView child = (TextView) tabLayout.getChildAt(i);
            boolean isSelected = (i == item);
            child.setSelected(isSelected);
            child.setTextColor(isSelected ? SELECTED_TEXT : NORMAL_TEXT);
            child.setBackgroundColor(isSelected ? SELECTED_BACKGROUND : Color.TRANSPARENT);
            if (isSelected) {
                final View tabView = child;
                // Posted so the scroll runs after layout has given the tab its position. It
                // centres the tab: left 300 and width 100 in a strip 400 wide scrolls to 300 -
                // (400-100)/2 = 150.
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }
}
