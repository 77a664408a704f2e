/*
 * An ordered list of menu actions, which RowLayout lays out left to right in this order.
 */
package com.telnelix.yucitest.view.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions shown behind one row of a SwipeMenuListView.
 */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
