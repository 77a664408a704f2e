/*
 * Posts a runnable to run on the view's next animation frame.
 */
package com.telnelix.yucitest.util;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class AnimationCompat {

    public static void postOnAnimation(View v, Runnable r) {
        v.postOnAnimation(r);
    }

}
