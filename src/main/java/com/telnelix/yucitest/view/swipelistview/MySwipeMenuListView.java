/*
 * A SwipeMenuListView with only the two constructors, so it behaves exactly like its parent class.
 */
package com.telnelix.yucitest.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe-menu list of the owner houses screen.
 */
public class MySwipeMenuListView extends SwipeMenuListView {

    public MySwipeMenuListView(Context context) {
        super(context);
    }

    public MySwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
