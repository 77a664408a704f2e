/*
 * Holds one swipe action's background drawable, icon resource and width in pixels, which
 * SwipeMenuListView reads when it builds a row.
 */
package com.telnelix.yucitest.view.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action of a SwipeMenu: a background, an icon and a width in pixels.
 */
public class SwipeMenuItem {
    final Context context;
    Drawable background;
    /**
     * A drawable resource id; 0 means no icon.
     */
    int icon;
    /**
     * In pixels; the menu's width is the sum over its items.
     */
    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
