/*
 * Feeds a wheel from a Java array: the count is the array length and each row's text is the
 * element's toString().
 */
package com.telnelix.yucitest.widget.wheelview;

import android.content.Context;

/**
 * A wheel adapter over an array of items, shown by their toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        // A null element shows as an empty row instead of failing.
        return item == null ? "" : item.toString();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
