/*
 * An ImageView that always uses FIT_CENTER, showing the whole picture scaled to fit and centred.
 */
package com.telnelix.yucitest.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A full-screen picture of the gallery preview, shown whole (fit centre).
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any scaleType given in the layout.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
