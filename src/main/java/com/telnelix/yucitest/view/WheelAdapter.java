/*
 * Holds the texts of a WheelView_age by position.
 */
package com.telnelix.yucitest.view;

import java.util.ArrayList;

/**
 * The texts a WheelView_age shows, one per row.
 */
public class WheelAdapter {
    private final ArrayList<String> items;

    public WheelAdapter(ArrayList<String> items) {
        this.items = items;
    }

    public int getItemsCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public String getItem(int index) {
        // There is no range check: an index outside 0 to count - 1 throws from the list.
        return items.get(index);
    }
}
