/*
 * Lays out one child per row in a vertical LinearLayout. Every change of adapter, row count or
 * current index clears the children and asks the adapter again for the rows around currentItem.
 * Touch moves go through setCurrentItem, which alone changes the index and notifies listeners, so
 * a drag and a call from code behave alike.
 */
package com.telnelix.yucitest.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows visibleItems items around the current one (drawn darker), and a drag
 * up or down moves the current item by one per row dragged. A new adapter keeps the current index;
 * an index outside the adapter is ignored.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Nothing happens without an adapter, for an index outside it, or for the index already
        // shown, so listeners only hear real changes.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        rebuild();
        // Rows are rebuilt before listeners run. The listeners are called over a copy, so one of
        // them may add a listener without breaking the loop.
        for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        // Rows span currentItem-half to currentItem+half, which is 2*half+1 rows: a count of 5
        // gives 5 rows, and an even 4 also gives 5.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // convertView is always null here, so each rebuild makes fresh views. With currentItem
            // 0 and 5 rows, indexes -2 and -1 come back null and become blank rows above the first
            // item.
            View item = adapter.getItem(i, null, this);
            if (item == null) {
                item = new TextView(getContext());
                ((TextView) item).setText(" ");
                ((TextView) item).setPadding(0, 12, 0, 12);
            } else if (item instanceof TextView) {
                ((TextView) item).setTextColor(i == currentItem ? Color.BLACK : Color.GRAY);
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Claiming ACTION_DOWN is what lets the later ACTION_MOVE events arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers getY, so dragged grows positive and the wheel steps to
                // later items.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // One row is the first child's height, or 48 pixels before layout has given it
                // one.
                int row = getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight() : 48;
                while (Math.abs(dragged) >= row) {
                    setCurrentItem(currentItem + (dragged > 0 ? 1 : -1));
                    // Each step removes one row of drag even when setCurrentItem ignores it at an
                    // end, so the loop always stops. With row 40 and dragged 95, two steps leave
                    // 15.
                    dragged -= dragged > 0 ? row : -row;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
