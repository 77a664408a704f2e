/*
 * Supplies WheelView's rows; getItem may return null for an index it cannot show.
 */
package com.telnelix.yucitest.widget.wheelview;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items a WheelView shows.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
