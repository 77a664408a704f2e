/*
 * A LinearLayout that adds nothing but the two constructors, so its look and its children come
 * wholly from the layout XML.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A home-screen shortcut: a LinearLayout whose child 0 is the icon (ImageView) and child 1 the
 * label (TextView), both given in the layout.
 */
public class HomeButton extends LinearLayout {

    public HomeButton(Context context) {
        super(context);
    }

    public HomeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
