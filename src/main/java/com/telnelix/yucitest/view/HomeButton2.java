/*
 * A LinearLayout that marks itself clickable in both constructors, so it takes touches and shows
 * pressed states. Because this runs after super, it overrides the layout's clickable attribute.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A clickable home-screen service tile holding the icon and label given in the layout.
 */
public class HomeButton2 extends LinearLayout {

    public HomeButton2(Context context) {
        super(context);
        setClickable(true);
    }

    public HomeButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
