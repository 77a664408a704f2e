/*
 * Forwards a click on one tag view to the TagsLayout's item click listener, with that view and its
 * index.
 */
package com.telnelix.yucitest.view;

import android.view.View;

/**
 * Hands a click on one tag of a TagsLayout to the layout's item click listener, with the tag's
 * index.
 */
class TagClickListener implements View.OnClickListener {
    final TagsLayout layout;
    final View child;
    final int index;

    TagClickListener(TagsLayout layout, View child, int index) {
        this.layout = layout;
        this.child = child;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after the tags were added still hears
        // clicks; without a listener the click is ignored.
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onItemClick(child, index);
        }
    }
}
