/*
 * Adds nothing to ImageView: both constructors pass straight through, so it lays out and draws
 * like an ImageView.
 */
package com.telnelix.yucitest.view.roundedImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of a service guide or notice row (item_service_guide).
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
