/*
 * Called once for each newly built row, to add its SwipeMenuItems to the empty menu.
 */
package com.telnelix.yucitest.view.swipelistview;

/**
 * Fills the menu that each row of a SwipeMenuListView reveals when swiped to the left.
 */
public interface SwipeMenuCreator {
    void createMenu(SwipeMenu menu);
}
